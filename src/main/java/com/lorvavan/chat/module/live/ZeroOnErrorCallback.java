package com.lorvavan.chat.module.live;

import com.lorvavan.chat.utility.ResultCallback;

public final class ZeroOnErrorCallback implements vh.f_2 {

    public final ResultCallback callback;

    public ZeroOnErrorCallback(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable e = (Throwable) o;
        if (callback != null) {
            callback.onResult(0);
        }
    }
}
