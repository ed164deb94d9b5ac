/*
 * Glide loading helpers built on a few shared RequestOptions, which are created on first request
 * and then reused from static fields. The view-based helpers return early on a null view, and
 * several also skip an empty URL. Each helper then starts an asynchronous Glide request into a
 * view or a target. The class also serves as an RxJava error consumer that prints the throwable it
 * receives, and ScreenshotManager passes it as its onError handler.
 */
package com.lorvavan.chat.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;
import io.reactivex.functions.Consumer;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public final class GlideUtils implements Consumer<Object> {
    /**
     * Shared option sets. The getters fill them lazily and the loaders read them, so changing one
     * affects every later load that uses it.
     */
    public static RequestOptions placeholderOptions;
    public static RequestOptions roundedOptions;
    public static RequestOptions noAnimateOptions;
    public static RequestOptions errorOptions;
    public static RequestOptions grayPlaceholderOptions;
    public static RequestOptions avatarPlaceholderOptions;

    public static RequestOptions getGrayPlaceholderOptions() {
        if (grayPlaceholderOptions == null) {
            // Uses a gray color resource both while loading and on error.
            grayPlaceholderOptions = new RequestOptions().placeholder(R.color.gray_e4).error(R.color.gray_e4);
        }
        return grayPlaceholderOptions;
    }

    public static RequestOptions getPlaceholderOptions() {
        if (placeholderOptions == null) {
            placeholderOptions = new RequestOptions()
                    .placeholder(R.drawable.mini_loading).error(R.drawable.mini_loading);
        }
        return placeholderOptions;
    }

    public static RequestOptions getNoAnimateOptions() {
        if (noAnimateOptions == null) {
            // Turns off hardware bitmaps for decoded images, so results stay software bitmaps
            // whose pixels can be read or drawn on a software canvas.
            noAnimateOptions = new RequestOptions().set(Downsampler.ALLOW_HARDWARE_CONFIG, false);
        }
        return noAnimateOptions;
    }

    public static RequestOptions getErrorOptions(int defaultImage) {
        if (errorOptions == null) {
            errorOptions = new RequestOptions().placeholder(defaultImage).error(R.drawable.imessage_media_placeholder);
        }
        return errorOptions;
    }

    /**
     * Decodes the URL as a Bitmap with hardware bitmaps turned off and delivers it to the given
     * target instead of a view.
     */
    public static void loadBitmap(Context context, String url, Target<Bitmap> simpleTarget) {
        RequestOptions thumbnailOption = getNoAnimateOptions();
        RequestBuilder<Bitmap> thumb = Glide.with(context).asBitmap()
                .load(url)
                .apply(thumbnailOption);
        thumb.into(simpleTarget);
    }

    public static void loadRounded(RoundedImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        try {
            // Any exception from starting the load is swallowed, which leaves the view as it was.
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(getPlaceholderOptions())
                    .into(imageView);
        } catch (java.lang.Exception e) {
        }
    }

    public static void loadRoundedWithOptions(RoundedImageView imageView, String url, RequestOptions options) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(getPlaceholderOptions().clone().apply(options))
                .into(imageView);
    }

    public static void loadRoundedCorners(ImageView imageView, String url, int radius) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestBuilder<Drawable> thumb = Glide.with(imageView.getContext())
                .load(url);
        // Rounds all corners with the given radius and no margin.
        thumb.transform(new RoundedCornersTransformation(radius, 0)).into(imageView);
    }

    /**
     * Shows the placeholder while loading and blurs the image with the given radius and sampling
     * factor.
     */
    public static void loadResized(ImageView imageView, String url, int placeHolderResId, int radius, int sampling) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestBuilder<Drawable> load = Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeHolderResId);
        load.transform(new BlurTransformation(radius, sampling)).into(imageView);
    }

    public static void loadNoAnimate(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(getNoAnimateOptions())
                    .into(imageView);
        } catch (IllegalArgumentException e) {
        }
    }

    public static void loadWithPlaceholder(ImageView imageView, String url, int drawableRes) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(drawableRes)
                    .apply(getNoAnimateOptions())
                    .into(imageView);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * This depends on call order. If placeholderOptions has not been built yet, this load uses
     * imessage_really_placeholder without storing it in the shared set. If it was built earlier,
     * the mini_loading set is used here instead.
     */
    public static void loadWithErrorPlaceholder(RoundedImageView imageView, String url ) {
        if (imageView == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = Glide.with(imageView.getContext())
                    .load(url);
            RequestOptions options = placeholderOptions;
            if (options == null) {
                options = new RequestOptions().placeholder(R.drawable.imessage_really_placeholder).error(R.drawable.imessage_really_placeholder);
            }
            builder.apply(options)
                    .into(imageView);
        } catch (java.lang.Exception e) {

        }
    }

    @Override
    public void accept(Object error) throws Exception {
        ((Throwable) error).printStackTrace();
    }
}
