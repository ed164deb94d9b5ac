/*
 * Shows the anchors the user has liked, on top of the shared like-list fragment with like mode on
 * and request type 1. It logs a show event when its view is set up and keeps the visible list in
 * step with like updates and additions, while refresh requests, recorded likes and hiding are
 * ignored.
 */
package com.lorvavan.chat.module.like;

import app.analytics.AnalyticsEvents;
import app.model.anchor.AnchorProfile;

import java.util.List;

public class ILikeListFragment extends BaseLikeShipFragment {

    @Override
    public final void initView() {
        super.initView();
        AnalyticsEvents.logEventWithDefaults("event_i_like_show");
    }

    @Override
    public final boolean isLikeMode() {
        return true;
    }

    @Override
    public final void onRefreshRequested() {
        // ignore
    }

    @Override
    public final void onLikeRecorded(AnchorProfile item) {
        // ignore
    }

    @Override
    public final void onLikeUpdated(AnchorProfile item) {
        // Before the first load the list can't be edited, so the change waits as pendingRefresh
        // until the next refresh runs.
        if (!dataLoaded) {
            pendingRefresh = true;
            return;
        }
        showItems(removeItem(item));
    }

    @Override
    public final void onLikeAdded(AnchorProfile item) {
        if (!dataLoaded) {
            pendingRefresh = true;
            return;
        }
        List<AnchorProfile> items = removeItem(item);
        items.add(0, item);
        showItems(items);
    }

    @Override
    public final void onHidden() {
        // ignore
    }

    @Override
    public final int getRequestType() {
        return 1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
