package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

import app.analytics.AnalyticsEvents;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;

public final class FirstCallErrorHandler implements Consumer<Throwable> {
    public final ResultCallback callback;

    public FirstCallErrorHandler(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.getMessage();
        AnalyticsEvents.logFirstCallDataResult(throwable.getMessage(), null, false);
        if (callback != null) {
            callback.onResult(new VCProto.FirstCallResponse());
        }

    }
}
