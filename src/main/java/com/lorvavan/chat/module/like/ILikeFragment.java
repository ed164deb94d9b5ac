/*
 * A like tab that asks for request type 1, reports itself as the like tab and logs an analytics
 * event when its views are set up. Add and change events that arrive before the list has loaded
 * only set pendingRefresh, which PendingRefreshCallback later turns into one refresh; after
 * loading, they reshape the shown list directly.
 */
package com.lorvavan.chat.module.like;

import java.util.List;

import app.analytics.AnalyticsEvents;
import chat.anchor.AnchorItem;

public class ILikeFragment extends BaseLikeShipFragment {

    @Override
    public final int getRequestType() {
        return 1;
    }

    @Override
    public final boolean isLikeTab() {
        return true;
    }

    @Override
    public final void initViews() {
        super.initViews();

        AnalyticsEvents.logEventWithDefaults("event_i_like_show");
    }

    @Override
    public final void onVisibilityChanged() {

    }

    @Override
    public final void onItemAdded(AnchorItem item) {
        if (!isLoaded) {
            pendingRefresh = true;
            return;
        }

        List<AnchorItem> list = removeAnchor(item);
        // The item is inserted at index 0 of the list that removeAnchor returned, so the newly
        // added item appears first.
        list.add(0, item);
        showList(list);
    }

    @Override
    public final void onItemChanged(AnchorItem item) {
        if (!isLoaded) {
            pendingRefresh = true;
            return;
        }

        List<AnchorItem> list = removeAnchor(item);
        showList(list);
    }

    @Override
    public final void onItemRemoved(AnchorItem item) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void onHidden() {

    }

}
