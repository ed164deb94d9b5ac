/*
 * Binds ImageView attributes: "image" sets a drawable resource directly, while "imageUrl" and its
 * companion attributes build one Glide request step by step and load it into the view. Each
 * optional step runs only when its attribute was given, so a layout can use any subset of them.
 */
package com.lorvavan.chat.support.mvvm.bindingadapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.lorvavan.chat.support.mvvm.utility.ImageSize;

/**
 * ImageView adapters: a drawable resource, or a url loaded with Glide with optional placeholder,
 * error image, size, circle crop, rounded corners, transformation and listener.
 */
public final class ImageViewBindingAdapter {

    private ImageViewBindingAdapter() {
    }

    @BindingAdapter("image")
    public static void setIamge(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /**
     * With requireAll false, data binding calls this when any listed attribute is set and passes
     * null for the absent ones, which is why circle and cornerRadius are boxed types.
     */
    @BindingAdapter(value = {"imageUrl", "placeholder", "error", "imageSize", "circle", "cornerRadius",
            "transformation", "requestListener"}, requireAll = false)
    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error,
            ImageSize size, Boolean circle, Integer cornerRadius, Transformation<Bitmap> transformation,
            RequestListener<Drawable> listener) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        if (placeholder != null) {
            request = request.placeholder(placeholder);
        }
        if (error != null) {
            request = request.error(error);
        }
        if (size != null) {
            request = request.override(size.getWidth(), size.getHeight());
        }
        // At most one shape transform is applied, in this order of precedence: circle, then a
        // positive corner radius, then the custom transformation. For example circle false and
        // cornerRadius 8 gives RoundedCorners(8) and the transformation is ignored, while
        // cornerRadius 0 falls through to it.
        if (circle != null && circle) {
            request = request.transform(new CircleCrop());
        } else if (cornerRadius != null && cornerRadius > 0) {
            request = request.transform(new RoundedCorners(cornerRadius));
        } else if (transformation != null) {
            request = request.transform(transformation);
        }
        if (listener != null) {
            request = request.listener(listener);
        }
        request.into(view);
    }
}
