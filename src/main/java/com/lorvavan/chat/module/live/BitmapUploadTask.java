package com.lorvavan.chat.module.live;

import io.reactivex.Observable;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.codec.ConversationService;
import com.lorvavan.chat.utility.ResultCallback;

/**
 * 将Bitmap映射为整数结果并回调
 */
public final class BitmapUploadTask extends SimpleTarget<Bitmap> {
    public final ResultCallback callback;

    public BitmapUploadTask(final ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback gets the integer AverageColorMapper derives from the bitmap, or 0 if mapping
     * fails.
     */
    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ConversationService.subscribe(Observable.just(bitmap).map(new AverageColorMapper()), new IntegerResultCallback(this.callback), new ZeroOnErrorCallback(this.callback));
    }
}
