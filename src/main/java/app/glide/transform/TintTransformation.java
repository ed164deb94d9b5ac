/*
 * A Glide bitmap transformation that copies the source, at its own size, into a new bitmap and
 * paints a solid color over it. The color is part of both the cache key and equals. A color with
 * alpha lets the image show through, while a fully opaque color hides it.
 */
package app.glide.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Draws the tint color over the bitmap.
 */
public final class TintTransformation extends BitmapTransformation {
    public static final byte[] idBytes = "com.parau.pro.videochat.support.glide.transformations.TintTransformation"
            .getBytes(CHARSET);

    public final int color;

    public TintTransformation(int color) {
        this.color = color;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(idBytes);

        // The color is written as a big-endian int at the start of the 8-byte buffer.
        byte[] data = ByteBuffer.allocate(8).putInt(this.color).array();
        messageDigest.update(data);
    }

    @Override
    protected final Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        // The output keeps the source's size, and outWidth and outHeight are not used.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;

        Bitmap result = bitmapPool.get(width, height, config);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, config);
        }
        Canvas canvas = new Canvas(result);

        Rect bounds = new Rect(0, 0, width, height);
        // The source is drawn before the tint, which keeps the tint on top.
        canvas.drawBitmap(bitmap, null, bounds, null);

        // ColorDrawable blends over what is already drawn. For example, 0x80000000 darkens the
        // image to about half brightness.
        ColorDrawable tintLayer = new ColorDrawable(color);
        tintLayer.setBounds(bounds);
        tintLayer.draw(canvas);

        return result;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TintTransformation && ((TintTransformation) o).color == color;
    }

    @Override
    public final int hashCode() {
        return -9951758;
    }
}
