/*
 * Runs a refresh that pendingRefresh deferred, on the next visibility change, whether the fragment
 * is becoming shown or hidden.
 */
package com.lorvavan.chat.module.like;


import ui.base.OnVisibleListener;

public final class PendingRefreshListener implements OnVisibleListener {

    public final BaseLikeShipFragment fragment;

    public PendingRefreshListener(BaseLikeShipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Run the refresh that was deferred while the list was not loaded
        if (fragment.pendingRefresh) {
            // The flag is cleared first, so a missing binding drops the deferred refresh rather
            // than retrying it later.
            fragment.pendingRefresh = false;
            if (fragment.binding != null) {
                fragment.binding.recyclerView.onRefresh();
            }
        }
    }
}
