/*
 * Shows one page of the same-city anchor list in SameCityFragment. It first copies the server's
 * paging cursor onto the fragment. It then replaces the list on a refresh or appends to it on a
 * later page, or hands off to the fragment's empty state when the page has no anchors. loadAnchors
 * creates one consumer per request, with the matching refresh flag.
 */
package com.lorvavan.chat.module.samecity;

import android.view.View;

import io.reactivex.functions.Consumer;

public final class AnchorListConsumer implements Consumer {
    public final SameCityFragment fragment;
    /**
     * True when the page answers a refresh. The list is then replaced and scrolled to the top
     * instead of appended to.
     */
    public final boolean refresh;

    public AnchorListConsumer(SameCityFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void accept(Object result) {
        SameCityFragment.AnchorListResult dataWrapper = (SameCityFragment.AnchorListResult) result;

        // With no response, pageKey keeps its old value and nextPageIndex becomes -1, which the
        // setData/addData calls below treat as "no more pages".
        if (dataWrapper.response != null) {
            fragment.pageKey = dataWrapper.response.pageKey;
            fragment.nextPageIndex = dataWrapper.response.nextPageIndex;
        } else {
            fragment.nextPageIndex = -1;
        }

        if (dataWrapper.anchors == null || dataWrapper.anchors.isEmpty()) {
            fragment.showEmptyState(refresh);
        } else {
            if (refresh) {
                // Hides the empty-state header that showEmptyState shows after an empty refresh.
                fragment.binding.llTop.setVisibility(View.GONE);
                fragment.recyclerLayout.setData(dataWrapper.anchors, fragment.nextPageIndex != -1);
                fragment.recyclerLayout.scrollToTop();
            } else {
                fragment.recyclerLayout.addData(dataWrapper.anchors, fragment.nextPageIndex != -1);
            }
        }
    }
}
