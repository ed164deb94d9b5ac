package com.lorvavan.chat.module.live;

import io.reactivex.Observable;

import android.graphics.Bitmap;

import app.codec.ConversationService;
import com.lorvavan.chat.utility.ResultCallback;

/**
 * 将Bitmap映射为整数结果并回调
 */
public final class BitmapUploadTask extends l3.h_2<Bitmap> {
    public final ResultCallback callback;

    public BitmapUploadTask(final ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback gets the integer AverageColorMapper derives from the bitmap, or 0 if mapping
     * fails.
     */
    @Override
    public void d(Object o) {
        ConversationService.subscribe(Observable.just((Bitmap) o).map(new AverageColorMapper()), new IntegerResultCallback(this.callback), new ZeroOnErrorCallback(this.callback));
    }
}
