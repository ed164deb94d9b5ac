/*
 * Manages a zipped word-list file kept under the app's files directory. loadCachedWordFilter
 * trusts the stored path only when the file's MD5 matches the stored hash. It then fills
 * SensitiveWordFilter's three lists from zip entries named by the SensitiveInfo and copies its
 * version and probability; otherwise it resets the stored version to 0. requestWordFilter passes
 * the SensitiveInfo into a ConversationService request, and the path and delete helpers describe
 * and clear the folder on disk.
 */
package com.lorvavan.chat.utility;

import com.lorvavan.chat.App;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.module.api.ApiTaskFunction;
import com.lorvavan.chat.module.like.ShipActionHandler;

import app.codec.ConversationService;
import app.prefs.ConfigPreferences;
import digest.FileHasher;
import home.dialog.CallbackAction;
import io.reactivex.Observable;
import sensitive.SensitiveWordFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class WordFilterLoader {

    public static final AtomicBoolean updating = new AtomicBoolean(false);

    public static void requestWordFilter(final VCProto.SensitiveInfo sensitiveInfo) {
        ConversationService.request(
                Observable.just("").map(new ShipActionHandler(sensitiveInfo, 4)),
                new CallbackAction(13), new ApiTaskFunction(2));
    }

    /**
     * delete recursively
     */
    public static void deleteRecursively(File f) {
        // Children are deleted first because File.delete fails on a non-empty directory. Failed
        // deletes are not reported, and if listFiles returns null on an I/O error, a non-empty
        // directory stays in place.
        if (f.exists()) {
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file != null) {
                            deleteRecursively(file);
                        }
                    }
                }

                f.delete();
            } else {
                f.delete();
            }
        }
    }

    public static String getWordFilterDir() {
        // Gives the folder path: the files directory followed by a separator and wordfilter.
        StringBuilder sb = new StringBuilder()
                .append(App.instance.getFilesDir().getPath())
                .append(File.separator);
        sb.append("wordfilter");
        return sb.toString();
    }

    public static String getWordFilterZipPath(int version) {
        // Version 3 gives the folder path followed by /wordfilter3.zip.
        StringBuilder sb = new StringBuilder()
                .append(getWordFilterDir())
                .append(File.separator)
                .append("wordfilter")
                .append(version)
                .append(".zip");
        return sb.toString();
    }

    public static void loadCachedWordFilter(VCProto.SensitiveInfo sensitiveInfo) {
        if (sensitiveInfo == null) {
            return;
        }

        // The stored path and hash must both exist, the file must exist and its MD5 must equal the
        // stored value, ignoring case, before any list is replaced.
        String localPath = ConfigPreferences.getInstance().readString("wordfilter_path");
        String targetMD5 = ConfigPreferences.getInstance().readString("wordfilter_md5");
        if (localPath != null && targetMD5 != null) {
            File localFile = new File(localPath);
            if (localFile.exists()) {
                String localMD5 = FileHasher.md5Of(localPath);
                if (localMD5 != null && localMD5.equalsIgnoreCase(targetMD5)) {
                    // Each call reopens the zip, and a missing entry gives an empty list rather
                    // than stopping the load.
                    SensitiveWordFilter.pornWords = readZipLines(localFile, sensitiveInfo.pornFileName);
                    SensitiveWordFilter.discardWords = readZipLines(localFile, sensitiveInfo.discardFileName);
                    SensitiveWordFilter.offlineWords = readZipLines(localFile, sensitiveInfo.offlineFileName);
                    SensitiveWordFilter.versionCode = sensitiveInfo.versionCode;
                    SensitiveWordFilter.discardProbability = sensitiveInfo.discardProbability;
                    return;
                }
            }
        }
        // Any failed check leaves the filter lists untouched and stores 0 under
        // wordfilter_version.
        ConfigPreferences.getInstance().saveInt(0, "wordfilter_version");
    }

    /**
     * Returns whatever lines were read before a failure, so an error gives a partial or empty list
     * instead of an exception. A null entry from getEntry makes getInputStream throw, which lands
     * in the catch.
     */
    public static ArrayList<String> readZipLines(File file, String entryName) {

        ArrayList<String> wordFilterList = new ArrayList<String>();
        BufferedReader bufferedReader = null;
        InputStream inputStream = null;
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(file);
            ZipEntry entry = zipFile.getEntry(entryName);
            inputStream = zipFile.getInputStream(entry);
            // Lines are decoded with the platform default charset and kept as they are, with no
            // trimming and no removal of duplicates.
            bufferedReader =
                    new BufferedReader(new InputStreamReader(inputStream));
            String temp = null;
            while (true) {
                temp = bufferedReader.readLine();
                if (temp == null) {
                    break;
                }

                wordFilterList.add(temp);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // All three are closed through IoUtils on both the normal and the error path: the
            // reader first, then the stream, then the zip.
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeStream(inputStream);
            IoUtils.closeQuietly(zipFile);
        }
        return wordFilterList;
    }
}
