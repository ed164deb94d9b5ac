package com.lorvavan.chat.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;
import k3.RequestOptions;
import vh.Consumer;

/**
 * Holds shared Glide option sets, each built on its first request and reused after that. It also
 * serves as an error consumer that prints the stack trace.
 */
public final class GlideUtils implements Consumer {
    public static RequestOptions placeholderOptions;
    public static RequestOptions roundedOptions;
    public static RequestOptions centerCropOptions;
    public static RequestOptions noAnimateOptions;
    public static RequestOptions errorOptions;
    public static RequestOptions grayPlaceholderOptions;

    /**
     * Built once and then shared, so every later caller gets this same instance.
     */
    public static RequestOptions getGrayPlaceholderOptions() {
        if (grayPlaceholderOptions == null) {
            grayPlaceholderOptions = new RequestOptions().j(R.color.gray_e4).f(R.color.gray_e4);
        }
        return grayPlaceholderOptions;
    }

    public static RequestOptions getPlaceholderOptions() {
        if (placeholderOptions == null) {
            placeholderOptions = new RequestOptions()
                    .j(R.drawable.mini_loading).f(R.drawable.mini_loading);
        }
        return placeholderOptions;
    }

    public static RequestOptions getNoAnimateOptions() {
        if (noAnimateOptions == null) {
            noAnimateOptions = new RequestOptions().o(c3.l_2.i, false);
        }
        return noAnimateOptions;
    }

    /**
     * defaultImage only counts on the first call. Later calls return the cached set and ignore the
     * argument.
     */
    public static RequestOptions getErrorOptions(int defaultImage) {
        if (errorOptions == null) {
            errorOptions = new RequestOptions().j(defaultImage).f(R.drawable.imessage_media_placeholder);
        }
        return errorOptions;
    }

    public static void loadBitmap(Context context, String url, l3.h_2 simpleTarget) {
        RequestOptions thumbnailOption = getNoAnimateOptions();
        RequestBuilder<Bitmap> thumb = com.bumptech.glide.Glide.d(context)
                .f(context).a()
                .B(url)
                .v(thumbnailOption);
        thumb.z(simpleTarget, null, thumb, o3.e_2.a);
    }

    /**
     * A null view returns without loading. Any exception from the load is swallowed.
     */
    public static void loadRounded(RoundedImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        try {
            com.bumptech.glide.Glide.g(imageView.getContext())
                    .k(url)
                    .v(getPlaceholderOptions())
                    .y(imageView);
        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Unlike loadRounded, exceptions from this load are not caught and reach the caller.
     */
    public static void loadRoundedWithOptions(RoundedImageView imageView, String url, RequestOptions options) {
        if (imageView == null) {
            return;
        }
        com.bumptech.glide.Glide.g(imageView.getContext())
                .k(url)
                .v(getPlaceholderOptions().b(options))
                .y(imageView);
    }

    /**
     * A null or empty url returns early, so the view keeps whatever image it already shows.
     */
    public static void loadRoundedCorners(ImageView imageView, String url, int radius) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestBuilder<Drawable> thumb = com.bumptech.glide.Glide.g(imageView.getContext())
                .k(url);
        thumb.s(new ti.a_2(radius, 0), true).y(imageView);
    }

    public static void loadResized(ImageView imageView, String url, int placeHolderResId, int radius, int sampling) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestBuilder<Drawable> load = com.bumptech.glide.Glide.g(imageView.getContext())
                .k(url)
                .j(placeHolderResId);
        load.s(new tf.b_2(radius, sampling), true).y(imageView);
    }

    public static void loadNoAnimate(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            com.bumptech.glide.Glide.g(imageView.getContext())
                    .k(url)
                    .v(getNoAnimateOptions())
                    .y(imageView);
        } catch (IllegalArgumentException e) {
        }
    }

    public static void loadWithPlaceholder(ImageView imageView, String url, int drawableRes) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            com.bumptech.glide.Glide.g(imageView.getContext())
                    .k(url)
                    .j(drawableRes)
                    .v(getNoAnimateOptions())
                    .y(imageView);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * This depends on call order. If placeholderOptions has not been built yet, it is filled here
     * with imessage_really_placeholder, and getPlaceholderOptions then returns that set to every
     * later caller. If it was built earlier, the mini_loading set is used here instead.
     */
    public static void loadWithErrorPlaceholder(RoundedImageView imageView, String url ) {
        if (imageView == null) {
            return;
        }
        try {
            RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.g(imageView.getContext())
                    .k(url);
            if (placeholderOptions == null) {
                placeholderOptions = new RequestOptions().j(R.drawable.imessage_really_placeholder).f(R.drawable.imessage_really_placeholder);
            }
            builder.v(placeholderOptions)
                    .y(imageView);
        } catch (java.lang.Exception e) {

        }
    }

    /**
     * Casts blindly to Throwable, so any other object throws ClassCastException. ScreenshotManager
     * passes this in as the error handler for its delayed notify.
     */
    @Override
    public void accept(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
    }
}
