package app.glide.transform;

import a0.g_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import app.glide.base.SizedTransformation;

import c3.v_2;

import java.util.concurrent.locks.Lock;

/**
 * Rounds the corners of the parent step's output. radius is in pixels of that bitmap, so 20 on a
 * 100×100 image gives 20-pixel corner arcs.
 */
public final class RoundedCornersTransformation extends SizedTransformation {

    public final int radius;

    public RoundedCornersTransformation(int radius, int targetWidth, int targetHeight) {
        super(targetWidth, targetHeight);
        this.radius = radius;
    }

    @Override
    public final Bitmap c(Context context, w2.d_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        toTransform = super.c(context, pool, toTransform, outWidth, outHeight);

        int roundingRadius = radius;
        // The condition passed along with the message is that radius must be above 0.
        g_2.h("roundingRadius must be greater than 0.", roundingRadius > 0);

        // Draw the source with rounded corners onto a pooled bitmap that keeps alpha
        Bitmap.Config config = v_2.d(toTransform);
        Bitmap source = v_2.c(toTransform, pool);
        Bitmap result = pool.e(source.getWidth(), source.getHeight(), config);
        // Alpha is needed so that pixels outside the rounded rectangle stay transparent.
        result.setHasAlpha(true);

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF rect = new RectF(0.0F, 0.0F, result.getWidth(), result.getHeight());

        Lock lock = v_2.d;
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            // Clears every pixel first, so only the rounded shape carries content.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawRoundRect(rect, roundingRadius, roundingRadius, paint);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }

        // Only a source distinct from the input goes to pool.d; the input itself is never passed
        // there.
        if (!source.equals(toTransform)) {
            pool.d(source);
        }

        return result;
    }
}
