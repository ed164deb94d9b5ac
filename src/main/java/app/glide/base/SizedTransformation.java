/*
 * Glide bitmap transformation with a size fixed at construction; the disk cache key, equals and
 * hashCode all combine the runtime class with both dimensions, so different subclasses or sizes
 * never share a cached result.
 */
package app.glide.base;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Centre-crops the image to targetWidth × targetHeight; subclasses draw on that result.
 */
public abstract class SizedTransformation extends BitmapTransformation {
    public final int targetWidth;
    public final int targetHeight;

    public SizedTransformation(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Crops to the constructor's size, not to outWidth × outHeight.
        return TransformationUtils.centerCrop(pool, toTransform, targetWidth, targetHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(CHARSET));
        // Eight big-endian bytes, width then height: 100 × 50 gives 00 00 00 64 00 00 00 32.
        messageDigest.update(ByteBuffer.allocate(8).putInt(targetWidth).putInt(targetHeight).array());
    }

    @Override
    public boolean equals(Object o) {
        // The same runtime class is required, matching the class name that goes into the cache key
        // and the hash.
        return o != null && o.getClass() == getClass()
                && ((SizedTransformation) o).targetWidth == targetWidth
                && ((SizedTransformation) o).targetHeight == targetHeight;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + targetWidth * 17 + targetHeight;
    }
}
