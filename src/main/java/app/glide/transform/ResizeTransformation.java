/*
 * A Glide bitmap transformation that stretches the whole source to the width and height fixed at
 * construction. It ignores both the size Glide requests and the source's aspect ratio. The fixed
 * size is part of the cache key and of equals, so each size is cached separately.
 */
package app.glide.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ResizeTransformation extends BitmapTransformation {

    private static final String ID = "com.parau.pro.videochat.support.glide.transformations"
            + ".ResizeTransformation";

    public static final byte[] idBytes = ID.getBytes(CHARSET);

    public final int width;
    public final int height;

    public ResizeTransformation(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(idBytes);

        // Width then height, written as two big-endian ints.
        byte[] data = ByteBuffer.allocate(8).putInt(width).putInt(height).array();
        messageDigest.update(data);
    }

    @Override
    protected final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Keeps the source's config when it has one, and falls back to ARGB_8888 when getConfig
        // returns null.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The target uses the constructor size, not outWidth and outHeight. For example, a 400x300
        // source with width 100 and height 100 becomes 100x100, squeezed more horizontally than
        // vertically.
        Bitmap result = pool.get(width, height, config);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Scale the whole source into the target size
        canvas.drawBitmap(toTransform, null, new Rect(0, 0, width, height), paint);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ResizeTransformation) {
            ResizeTransformation other = (ResizeTransformation) o;
            return other.width == width && other.height == height;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // A single hash for all instances is consistent with equals, which compares width and
        // height.
        return -1910117269;
    }
}
