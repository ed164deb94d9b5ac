package com.lorvavan.chat.module.live;

import callback.AsyncCallback;

/**
 * Passes only successes on to the delegate.
 */
public final class StringCallbackWrapper implements AsyncCallback<String> {

    public final AsyncCallback<String> delegate;

    public StringCallbackWrapper(AsyncCallback<String> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(String messageUid) {
        delegate.onSuccess(messageUid);
    }

    @Override
    public void onFailure(Exception exception) {

    }
}
