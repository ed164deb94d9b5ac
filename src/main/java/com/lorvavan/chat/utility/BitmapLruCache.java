/*
 * An LruCache of bitmaps keyed by string that measures each entry in bytes, so the max size it is
 * given is a byte budget.
 */
package com.lorvavan.chat.utility;

import android.util.LruCache;

import android.graphics.Bitmap;

public final class BitmapLruCache extends LruCache<String, Bitmap> {
    
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }
    
    /**
     * The size is bytes per pixel row times the height: a 100x100 ARGB_8888 bitmap has 400-byte
     * rows, so it is 400 * 100 = 40000 bytes. A null value counts as 0.
     */
    @Override
    public int sizeOf(String key, Bitmap value) {
        return value == null ? 0 : (value.getRowBytes() * value.getHeight()); // 字节大小，单位为 b
    }

    @Override
    public void entryRemoved(boolean evicted, String key, Bitmap oldValue,
                                Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }
}
