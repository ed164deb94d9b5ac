/*
 * Stores and loads byte arrays under string keys in the CacheStore folder, through its own lazily
 * created instance. readBytes and writeBytes are synchronized on that instance, so its reads and
 * writes never overlap. put and save call writeBytes directly. writeAsync runs writeBytes on the
 * RxJava io scheduler and returns at once. Failures are printed and swallowed: a failed read
 * returns null and a failed write deletes the file.
 */
package com.lorvavan.chat.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

import io.reactivex.schedulers.Schedulers;

/**
 * Server responses kept as bytes in the CacheStore directory, keyed by name.
 */
public class ResponseCache extends CacheStore {
    private static ResponseCache instance;

    public static ResponseCache getInstance() {
        if (instance == null) {
            synchronized (ResponseCache.class) {
                if (instance == null) {
                    instance = new ResponseCache();
                }
            }
        }
        return instance;
    }

    /** The stored bytes, or null when nothing is stored or it can't be read. */
    public synchronized byte[] readBytes(String key) {
        File file = new File(cacheDir, hashKey(key));
        // A missing key returns null at once, before any stream is opened.
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = openStream(key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public synchronized void writeBytes(String key, byte[] bytes) {
        FileOutputStream out = null;
        try {
            // Replaces any file already stored for the key.
            out = new FileOutputStream(new File(cacheDir, hashKey(key)));
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(out);
            // Removes the partly written file so a later readBytes can't return truncated bytes.
            // The stream is closed first so the delete acts on a closed file.
            new File(cacheDir, hashKey(key)).delete();
        } finally {
            closeQuietly(out);
        }
    }

    public void put(String key, byte[] bytes) {
        writeBytes(key, bytes);
    }

    public void save(String key, byte[] bytes) {
        writeBytes(key, bytes);
    }

    public void writeAsync(final String key, final byte[] bytes) {
        // The array is used as passed, with no copy here, so it must not change before the write
        // runs. Each write takes the instance lock, so writes never overlap.
        Schedulers.io().scheduleDirect(() -> writeBytes(key, bytes));
    }
}
