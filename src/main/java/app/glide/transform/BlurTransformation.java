/*
 * A Glide bitmap transformation that shrinks the source by a sampling factor, blurs the smaller
 * copy with FastBlur and returns it as a pooled resource. Radius and sampling feed both the disk
 * cache key and equals, so each setting caches separately. If an error leaves no output bitmap,
 * the original resource is returned untouched.
 */
package app.glide.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.lorvavan.chat.App;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public final class BlurTransformation implements Transformation<Bitmap> {
    private static final String ID = "com.match.u.chat.support.glide.transformations.FastBlurTransformation";
    /**
     * Written first into the disk cache key, which keeps this transformation's cached entries
     * apart from those of others.
     */
    public static final byte[] idBytes = ID.getBytes(Key.CHARSET);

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
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(idBytes);

        // Eight bytes hold radius then sample size as big-endian ints. For example, radius 25 with
        // sampling 4 produces a different key from radius 4 with sampling 25.
        byte[] data = ByteBuffer.allocate(8).putInt(radius).putInt(sampleSize).array();
        messageDigest.update(data);
    }

    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap source = resource.get();

        int inWidth = source.getWidth();
        int inHeight = source.getHeight();
        int scaledWidth = inWidth;
        int scaledHeight = inHeight;
        // A side smaller than the sampling factor would divide down to 0, an invalid bitmap size,
        // so such images keep their full size. For example, 1000x600 with sampling 4 becomes
        // 250x150, while 3x600 stays 3x600. Integer division truncates, so 1001 wide also becomes
        // 250.
        if (inWidth >= sampleSize && inHeight >= sampleSize) {
            // Reduce _only_ if eligible for downscaling.
            scaledWidth /= sampleSize;
            scaledHeight /= sampleSize;
        }

        Bitmap bitmap = null;
        try {
            bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas by 1/sampleSize draws the full-size source into the smaller
            // bitmap. With sampling 4 it draws at 0.25.
            if (scaledWidth != inWidth || scaledHeight != inHeight) {
                canvas.scale(1 / (float) sampleSize, 1 / (float) sampleSize);
            }
            Paint paint = new Paint();
            // Bitmap filtering smooths the downscaled drawing.
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(source, 0, 0, paint);

            // The true argument lets FastBlur write its result into the bitmap passed in rather
            // than allocating another.
            bitmap = FastBlur.blur(bitmap, radius, true);
        } catch (OutOfMemoryError e) {
            // On out-of-memory the app is told memory is low. bitmap may still be null here, which
            // leads to the fallback below.
            App.instance.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap == null) {
            // No output bitmap was obtained, so the untransformed source goes back to Glide.
            return resource;
        }
        return BitmapResource.obtain(bitmap, pool);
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
        // Every instance shares this hash, which stays consistent with equals. equals alone then
        // tells different radius and sampling settings apart.
        return -1298259521;
    }
}
