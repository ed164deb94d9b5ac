/*
 * Maps string keys to files in a cache_store folder inside the app's cache directory, each file
 * named by the lowercase hex MD5 of the key's UTF-8 bytes. getInstance creates the shared instance
 * on first use, with double-checked locking. openStream opens the file for a key and throws
 * FileNotFoundException when the key has no file.
 */
package com.lorvavan.chat.utility;

import com.lorvavan.chat.App;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Files in the app's cache directory, each named by the MD5 of its key.
 */
public class CacheStore {
    private static CacheStore instance;
    public final File cacheDir;

    public CacheStore() {
        cacheDir = new File(App.instance.getCacheDir(), "cache_store");
        // An existing folder is fine here; the result of mkdirs isn't checked.
        cacheDir.mkdirs();
    }

    public static CacheStore getInstance() {
        if (instance == null) {
            synchronized (CacheStore.class) {
                if (instance == null) {
                    instance = new CacheStore();
                }
            }
        }
        return instance;
    }

    public static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest(key.getBytes("UTF-8"))) {
                // Two hex digits per byte, 32 characters in all; the mask keeps negative bytes
                // from sign-extending into longer strings.
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (Exception e) {
            // If hashing fails, the file name falls back to the key's String.hashCode in decimal.
            return String.valueOf(key.hashCode());
        }
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }

    public InputStream openStream(String key) throws IOException {
        return new FileInputStream(new File(cacheDir, hashKey(key)));
    }
}
