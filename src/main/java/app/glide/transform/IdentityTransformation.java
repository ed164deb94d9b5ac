/*
 * A Glide transformation that hands back its input resource untouched, for places where a
 * transformation must be supplied but none is wanted. All instances are equal and hash alike, and
 * the cache key holds only the fixed id, so every use shares cached results. INSTANCE is a ready
 * shared instance.
 */
package app.glide.transform;

import android.graphics.Bitmap;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * 不处理
 */
public final class IdentityTransformation implements Transformation<Bitmap> {
    private static final String ID = "com.match.u.chat.support.glide.transformations"
            + ".NoTransformation";
    public static final byte[] idBytes = ID.getBytes(Key.CHARSET);

    public static IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }

    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        // The same resource object is returned, so no bitmap is allocated or taken from the pool.
        return resource;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof IdentityTransformation;
    }

    @Override
    public final int hashCode() {
        return -1878174115;
    }
}
