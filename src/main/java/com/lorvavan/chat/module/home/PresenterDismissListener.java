/*
 * Dialog dismiss listener that advances the FriendRecommendManager's state, the same step
 * DismissDispatcher takes for kind 0.
 */
package com.lorvavan.chat.module.home;

import android.content.DialogInterface;

public final class PresenterDismissListener implements DialogInterface.OnDismissListener {
    public final FriendRecommendManager presenter;

    public PresenterDismissListener(FriendRecommendManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.advanceState();
    }
}
