package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import c3.e_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import t2.f_2;

/**
 * Draws the tint color over the bitmap.
 */
public final class TintTransformation extends e_2 {
    public static final byte[] idBytes = "com.parau.pro.videochat.support.glide.transformations.TintTransformation"
            .getBytes(f_2.a_5);

    public final int color;

    public TintTransformation(int color) {
        super(1);
        this.color = color;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
        messageDigest.update(idBytes);

        // color, the only field that equals compares, is written as a 4-byte int.
        byte[] data = ByteBuffer.allocate(8).putInt(this.color).array();
        messageDigest.update(data);
    }

    @Override
    public final Bitmap c(Context context, w2.d_2 bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        // The output keeps the input's size; outWidth and outHeight are ignored.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;

        Bitmap result = bitmapPool.e(width, height, config);
        // Falls back to a fresh bitmap when the call returns null.
        if (result == null) {
            result = Bitmap.createBitmap(width, height, config);
        }
        Canvas canvas = new Canvas(result);

        Rect mRect = new Rect(0, 0, width, height);
        canvas.drawBitmap(bitmap, null, mRect, null);

        // Drawn after the source, so the color's alpha sets the tint strength. Alpha 0x80
        // (128/255) lets about half the image through, while 0xFF hides it.
        ColorDrawable d = new ColorDrawable(color);
        d.setBounds(mRect);
        d.draw(canvas);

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
