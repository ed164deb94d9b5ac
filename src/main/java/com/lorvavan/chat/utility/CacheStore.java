package com.lorvavan.chat.utility;

import com.lorvavan.chat.App;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Files in the app's cache directory, named by the MD5 of their key.
 */
public final class CacheStore {

    private static volatile CacheStore instance;

    public final File cacheDir;

    private CacheStore(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static CacheStore getInstance() {
        if (instance == null) {
            synchronized (CacheStore.class) {
                if (instance == null) {
                    instance = new CacheStore(App.instance.getCacheDir());
                }
            }
        }
        return instance;
    }

    public static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(String.valueOf(key).hashCode());
        }
    }

    public InputStream openStream(String key) throws FileNotFoundException {
        return new FileInputStream(new File(cacheDir, hashKey(key)));
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
