/*
 * Forwards a success result to the wrapped callback after casting it to String, which throws for
 * any other type; failures never reach the wrapped callback.
 */
package com.lorvavan.chat.module.live;

import webrtc.Callback;

public final class StringCallbackAdapter implements Callback {

    public final Callback callback;

    public StringCallbackAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object successResponse) {
        callback.onSuccess((String) successResponse);
    }

    @Override
    public void onFailure(Exception e) {
        // failures are ignored
    }
}
