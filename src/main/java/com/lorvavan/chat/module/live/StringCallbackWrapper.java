/*
 * Wraps a string callback and forwards only success, passing the message uid on unchanged.
 */
package com.lorvavan.chat.module.live;

import webrtc.Callback;

public final class StringCallbackWrapper implements Callback<String> {

    public final Callback<String> delegate;

    public StringCallbackWrapper(Callback<String> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(String messageUid) {
        delegate.onSuccess(messageUid);
    }

    /**
     * The exception stops here; the delegate's onFailure is not called from this wrapper.
     */
    @Override
    public void onFailure(Exception exception) {

    }
}
