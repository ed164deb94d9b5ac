/*
 * Moves the recommendation manager to its next state whenever the dialog it is attached to is
 * dismissed, however that happens.
 */
package com.lorvavan.chat.module.home;

import android.content.DialogInterface;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final FriendRecommendManager owner;

    public ActivityDismissListener(FriendRecommendManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.advanceState();
    }
}
