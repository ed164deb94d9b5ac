/*
 * Rounds a bitmap's corners after the base SizedTransformation's transform has run, using the
 * target width and height handed to the base constructor.
 */
package app.glide.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import app.glide.base.SizedTransformation;

public final class RoundedCornersTransformation extends SizedTransformation {

    public final int radius;

    public RoundedCornersTransformation(int radius, int targetWidth, int targetHeight) {
        super(targetWidth, targetHeight);
        this.radius = radius;
    }

    @Override
    protected final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The base transform runs first, so the corner radius is applied to its output rather than
        // to the original bitmap.
        toTransform = super.transform(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }
}
