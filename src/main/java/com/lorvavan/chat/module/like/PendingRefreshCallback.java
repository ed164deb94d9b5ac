/*
 * When the fragment becomes visible, this runs one recycler refresh if an add or change event
 * arrived before the list loaded.
 */
package com.lorvavan.chat.module.like;

import ui.base.OnVisibleListener;

public final class PendingRefreshCallback implements OnVisibleListener {
    public final BaseLikeShipFragment fragment;

    public PendingRefreshCallback(BaseLikeShipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibilityChanged(boolean hasData) {
        if (fragment.pendingRefresh) {
            // The flag is cleared first, so later visibility changes do not refresh again.
            fragment.pendingRefresh = false;
            fragment.binding.recyclerView.onRefresh();
        }
    }
}
