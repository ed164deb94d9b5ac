package app.glide.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.h_2;
import com.lorvavan.chat.App;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import t2.f_2;
import t2.m_2;

import ui.FastBlur;

import v2.v_2;

/**
 * Downscales by sampleSize, then blurs with FastBlur at radius; the output stays at the reduced
 * size.
 */
public final class BlurTransformation implements m_2<Bitmap> {
    private static final String ID = "com.match.u.chat.support.glide.transformations.FastBlurTransformation";
    public static final byte[] idBytes = ID.getBytes(f_2.a_5);

    /**
     * Blur radius passed to {@code FastBlur}.
     */
    public final int radius;
    /**
     * Amount image was downscaled before blurring.
     * For example, "2" results in an image 1/2 the size,
     * "4" in an image 1/4 the size, and so on.
     */
    public final int sampleSize;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampleSize = sampling;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
        messageDigest.update(idBytes);

        // Both fields that equals compares are written as two 4-byte ints, so differing instances
        // feed different bytes.
        byte[] data = ByteBuffer.allocate(8).putInt(radius).putInt(sampleSize).array();
        messageDigest.update(data);
    }

    @Override
    public final v_2<Bitmap> b(h_2 context, v_2<Bitmap> resource, int outWidth, int outHeight) {
        w2.d_2 pool = Glide.get(context).getBitmapPool();
        Bitmap source = resource.get();

        int inWidth = source.getWidth();
        int inHeight = source.getHeight();
        int scaledWidth = inWidth;
        int scaledHeight = inHeight;
        // For example, 100×60 with sampleSize 4 becomes 25×15, while 3×100 keeps its size. A
        // sampleSize of 0 makes the division throw ArithmeticException.
        if (inWidth >= sampleSize && inHeight >= sampleSize) {
            // Reduce _only_ if eligible for downscaling.
            scaledWidth /= sampleSize;
            scaledHeight /= sampleSize;
        }

        Bitmap bitmap = null;
        try {
            bitmap = pool.e(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1 / (float) sampleSize, 1 / (float) sampleSize);
            Paint paint = new Paint();
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(source, 0, 0, paint);

            bitmap = FastBlur.blur(bitmap, radius);
        } catch (OutOfMemoryError e) {
            App.instance.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return c3.d_2.d(bitmap, pool);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) obj;
            return other.radius == radius && other.sampleSize == sampleSize;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // A constant hash is consistent with equals; equals alone separates instances by radius
        // and sampleSize.
        return -1298259521;
    }
}
