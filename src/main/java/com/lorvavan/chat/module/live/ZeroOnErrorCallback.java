package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.utility.ResultCallback;

public final class ZeroOnErrorCallback implements Consumer {

    public final ResultCallback callback;

    public ZeroOnErrorCallback(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object error) throws Exception {
        Throwable e = (Throwable) error;
        if (callback != null) {
            callback.onResult(0);
        }
    }
}
