package com.lorvavan.chat.support.mvvm.bindingadapter;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.parau.pro.videochat.R;

import app.glide.transform.BlurTransformation;

/**
 * Image adapters of the chat and sticker rows: each loads a url or local path with Glide.
 */
public final class ImageBindingAdapter {

    private ImageBindingAdapter() {
    }

    /** Placeholder of a received picture or video until its file is loaded. */
    public static int getReceiverPicturePlaceHolder() {
        return R.drawable.chat_receiver_picture_placeholder;
    }

    @BindingAdapter("emojiCategoryIcon")
    public static void loadEmojiCategoryIcon(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    @BindingAdapter("categoryIcon")
    public static void loadCategoryIcon(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    @BindingAdapter("circleImage")
    public static void loadCircleImage(ImageView view, String url) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    @BindingAdapter("giftCircleImage")
    public static void loadGiftCircleImage(ImageView view, String url) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    @BindingAdapter("sendPicture")
    public static void sendPicture(ImageView view, String path) {
        Glide.with(view).load(path).centerCrop().into(view);
    }

    @BindingAdapter("imageResource")
    public static void setImageViewResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /**
     * A received picture: the placeholder stays until the file is loaded, then the picture
     * (url or local path) is shown, blurred while it is locked (unpaid).
     */
    public static void receiverPicture(ImageView view, String url, boolean locked) {
        Glide.with(view)
                .load(url)
                .placeholder(getReceiverPicturePlaceHolder())
                .diskCacheStrategy(locked ? DiskCacheStrategy.ALL : DiskCacheStrategy.AUTOMATIC)
                .transform(locked ? new MultiTransformation<>(new CenterCrop(), new BlurTransformation(4, 5)) : new CenterCrop())
                .into(view);
    }
}
