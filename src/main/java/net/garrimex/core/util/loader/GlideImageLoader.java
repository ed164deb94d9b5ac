package net.garrimex.core.util.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image address or file path into an ImageView with Glide.
 */
public class GlideImageLoader {
    private final Context context;

    private GlideImageLoader(Context context) {
        this.context = context;
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    public void load(String source, ImageView target) {
        Glide.with(context).load(source).into(target);
    }
}
