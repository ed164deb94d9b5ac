package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.utility.ResultCallback;

public final class IntegerResultCallback implements Consumer {
    public final ResultCallback callback;

    public IntegerResultCallback(final ResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void accept(final Object value) throws Exception {
        Integer color = (Integer) value;
        if (callback != null) {
            callback.onResult(color);
        }
    }
}
