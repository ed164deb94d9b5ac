/*
 * Keeps its own lazily created instance, separate from CacheStore's but using the same folder.
 * Exposes that folder as directory and the hashed file name for a key.
 */
package com.lorvavan.chat.utility;

import java.io.File;

/**
 * CacheStore under the names App uses to find a cached file.
 */
public class FileCache extends CacheStore {
    private static FileCache instance;
    /**
     * Set after the superclass constructor has filled cacheDir, so it holds the same folder.
     */
    public final File directory = cacheDir;

    public static FileCache getInstance() {
        if (instance == null) {
            synchronized (FileCache.class) {
                if (instance == null) {
                    instance = new FileCache();
                }
            }
        }
        return instance;
    }

    public String getFileName(String key) {
        return hashKey(key);
    }
}
