/*
 * Manages local copies of chat media. It downloads remote files into downloadDir on demand, and
 * copies local photos into cacheDir, compressing supported image types into compressDir. The
 * constructor calls loadConfigs, which runs its work on an IO thread and returns at once.
 */
package media.cache;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;


import com.lorvavan.chat.App;
import com.lorvavan.chat.module.home.CallbackDispatcher;


import media.compress.CompressEngine;
import media.compress.ImageFormats;
import media.compress.PhotoCompressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import io.reactivex.Completable;
import io.reactivex.Observable;

import app.util.FileUtils;

public final class MediaCache {
    public String mediaType;
    public String sourceUrl;
    public String cacheDir;
    public String thumbnailUrl;
    public String width;
    public String height;


    /**
     * Handed to CompressEngine as the folder for compressed output.
     */
    public String compressDir;
    /**
     * Folder that buildDownloadObservable places downloaded files in.
     */
    public String downloadDir;

    public String title;

    public MediaCache() {
        loadConfigs();
    }

    /**
     * Returns the compressed path (or the cached path if no compressed file was produced) followed by the cached path.
     */
    public final String[] resolveLocalPaths(String url) {
        final File photo = new File(url);
        // cacheFile and compressFile are the same string, cacheDir plus the source file name:
        // /sdcard/a/b.png with cacheDir /c gives /c/b.png.
        String cacheFile = cacheDir + File.separator + photo.getName();

        String compressFile = cacheDir + File.separator + photo.getName();
        File file = null;
        FileUtils.saveFile(url, compressFile, null);

        App context = App.instance;
        CompressEngine.Builder builder = new CompressEngine.Builder(context);
        builder.sourcePath = url;
        builder.quality = 0;
        builder.cacheDir = compressDir;
        CompressEngine compressEngine = new CompressEngine(builder);
        ArrayList formats = ImageFormats.extensions;
        String sourcePath = compressEngine.sourcePath;
        boolean supported;
        if (TextUtils.isEmpty(sourcePath)) {
            supported = false;
        } else {
            // Extension is the text after the last dot, lower-cased before lookup, so photo.JPG
            // gives jpg. With no dot, lastIndexOf is -1 and the whole path is tested.
            String extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1, sourcePath.length());
            supported = ImageFormats.extensions.contains(extension.toLowerCase());
        }
        if (supported) {
            try {
                int ignoreSize = compressEngine.ignoreSize;
                boolean needCompress;
                if (ignoreSize > 0) {
                    // only files larger than the threshold (in KB) are compressed
                    File source = new File(sourcePath);
                    // ignoreSize << 10 turns KB into bytes: with 100, only files over 102,400
                    // bytes are compressed, and a missing source is not.
                    needCompress = source.exists() && source.length() > ignoreSize << 10;
                } else {
                    needCompress = true;
                }
                if (needCompress) {
                    // The cache file keeps the source extension with its dot, e.g. .png.
                    file = new PhotoCompressor(compressEngine.createCacheFile(context,
                            TextUtils.isEmpty(sourcePath) ? ".jpg" : sourcePath.substring(sourcePath.lastIndexOf("."), sourcePath.length())), sourcePath).compressToFile();
                } else {
                    file = new File(sourcePath);
                }
            } catch (IOException e) {
                // compression failure falls back to the cached path
            }
        }
        // Whenever file stays null (unsupported type, IOException or empty path), both entries are
        // the cache path.
        return new String[]{file != null ? file.getAbsolutePath() : cacheFile, cacheFile};
    }

    /**
     * 本地缓存不存在时从网络下载, 命中本地缓存则直接返回本地缓存地址
     */
    public final Observable buildDownloadObservable(String url) {
        // URLs that yield the same name from FileUtils.getFileName share one local file.
        String localPath = downloadDir + File.separator + FileUtils.getFileName(url);
        Observable source = Observable.just(url);
        // Nothing runs until subscription, and no scheduler is set here, so the map runs on the
        // subscribing thread.
        return source.map(new CacheDownloadFunction(this, localPath, url));
    }

    public static void downloadFile(String url, String path) throws Exception {
        File file = null;
        InputStream input = null;
        FileOutputStream out = null;
        try {
            file = new File(path);
            if (file.exists()) {
                file.delete();
            } else if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            URL imageURL = new URL(url);
            input = imageURL.openConnection().getInputStream();
            out = new FileOutputStream(file);

            byte[] buffer = new byte[4096];
            int len = 0;
            while ((len = input.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }

            out.flush();

        } catch (Exception e) {
            // Removes the partial file so the exists check in CacheDownloadFunction does not treat
            // it as complete, then rethrows.
            if (file != null && file.exists()) {
                file.delete();
            }
            throw e;
        } finally {
            // Errors from closing are printed and not rethrown.
            try {
                if (input != null) {
                    input.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public final void loadConfigs() {
        Completable completable = Completable.create(new CallbackDispatcher(this, 9));
        Scheduler scheduler = Schedulers.io();
        // Both subscription and observation use the IO scheduler. EmptyObserver discards
        // completion and errors, so the constructor neither waits nor learns of a failure.
        completable.subscribeOn(scheduler).observeOn(scheduler).subscribe(new EmptyObserver());
    }

    /** Message folders set up by loadConfigs beside cacheDir, compressDir and downloadDir. */
    public String rootPath, userPath, voiceSendPath, voiceReceivePath, pictureReceivePath, thumbnailReceivePath;
}
