/*
 * Rx error consumer that ignores the error and advances the FriendRecommendManager's state, so a
 * failed step still moves the flow on.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.functions.Consumer;

public final class PresenterErrorHandler implements Consumer {
    public final FriendRecommendManager presenter;

    public PresenterErrorHandler(FriendRecommendManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) throws Exception {
        presenter.advanceState();
    }
}
