package net.garrimex.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import net.garrimex.config.GarriMexContext;

/**
 * Bitmap conversions.
 */
public class BitmapUtil {
    /**
     * The bitmap as a drawable at the screen's density.
     */
    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(GarriMexContext.getInstance().getContext().getResources(), bitmap);
    }
}
