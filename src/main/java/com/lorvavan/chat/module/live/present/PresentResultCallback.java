/*
 * Routes a webrtc callback result back to a VideoChatPresenter: success casts the result to
 * Boolean and posts a MirrorRunnable around a new BeautyListObserver to the main handler, so the
 * presenter is updated on the main thread.
 */
package com.lorvavan.chat.module.live.present;

import com.lorvavan.chat.module.live.LiveHelper;

import webrtc.Callback;

public final class PresentResultCallback implements Callback {
    public final VideoChatPresenter presenter;

    public PresentResultCallback(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        LiveHelper.getMainHandler().post(new MirrorRunnable(new BeautyListObserver(presenter), (Boolean) result));
    }

    @Override
    public final void onFailure(Exception e) {
        // Failure clears the presenter's loading flag directly.
        presenter.loading.set(false);
    }
}
