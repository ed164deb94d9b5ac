/*
 * Lazily builds one process-wide bitmap LRU cache whose byte budget is an eighth of the app's
 * per-process memory class.
 */
package com.lorvavan.chat.utility;

import android.app.ActivityManager;
import android.content.Context;

import com.lorvavan.chat.App;

public final class BitmapCache {

    public static BitmapCache instance;

    public final BitmapLruCache cache;

    public BitmapCache() {
        ActivityManager activityManager =
                (ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = activityManager.getMemoryClass();
        // Both operands are ints and the division happens first, so a memory class of 256 gives 32
        // and then 33554432 bytes, while a class below 8 gives 0, which LruCache rejects as a max
        // size.
        int cacheSize = memClass / 8 * 1024 * 1024;
        cache = new BitmapLruCache(cacheSize);
    }

    public synchronized static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

}
