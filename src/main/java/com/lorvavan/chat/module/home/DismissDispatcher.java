/*
 * One dismiss listener serves two callers, chosen by kind. Kind 0 treats target as a
 * FriendRecommendManager and advances its state. Any other kind treats target as a
 * DiscoverFragment.CardSwipeListener and passes that fragment's activity and dismiss listener to
 * the rating manager's swipe hook.
 */
package com.lorvavan.chat.module.home;

import android.content.DialogInterface;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.dialog.RatingManager;

import chat.DiscoverFragment;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    // 0: advances the presenter, otherwise the target is a card swipe listener
    public final int kind;
    public final Object target;

    public DismissDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                ((FriendRecommendManager) target).advanceState();
                return;
            default:
                // A target that does not match its kind fails with a ClassCastException only when
                // the dialog is dismissed, and so does a host activity that is not a
                // VideoChatActivity.
                final DiscoverFragment.CardSwipeListener listener = (DiscoverFragment.CardSwipeListener) target;
                RatingManager.Holder.INSTANCE
                        .onSwipe((VideoChatActivity) listener.discoverFragment.getActivity(),
                                listener.discoverFragment.dismissListener);
                return;
        }
    }
}
