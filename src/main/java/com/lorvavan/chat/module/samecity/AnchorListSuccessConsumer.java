/*
 * Applies a loaded anchor page to the fragment: stores paging state from the response, then
 * replaces the list on refresh or appends on later pages, falling back to the empty state when no
 * anchors came back.
 */
package com.lorvavan.chat.module.samecity;

import android.view.View;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class AnchorListSuccessConsumer implements Consumer<SameCityFragment.AnchorListResult> {

    public final SameCityFragment fragment;
    public final boolean refresh;

    public AnchorListSuccessConsumer(SameCityFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void accept(SameCityFragment.AnchorListResult result) {
        VCProto.SameCityAnchorListResponse response = result.response;
        if (response == null) {
            // Without a response, -1 marks that no further page exists; paging state is updated
            // before the check below, so it changes even when the anchor list is empty.
            fragment.nextPageIndex = -1;
        } else {
            fragment.pageKey = response.pageKey;
            fragment.nextPageIndex = response.nextPageIndex;
        }

        ArrayList anchorInfos = result.anchors;
        if (anchorInfos == null || anchorInfos.isEmpty()) {
            fragment.showEmptyState(refresh);
            return;
        }

        if (refresh) {
            fragment.binding.llTop.setVisibility(View.GONE);

            // The flag is true unless nextPageIndex is -1, so a stored index of 2 lets the list
            // load more.
            fragment.recyclerLayout.setData(anchorInfos, fragment.nextPageIndex != -1);
            fragment.recyclerLayout.scrollToTop();
        } else {
            fragment.recyclerLayout.addData(anchorInfos, fragment.nextPageIndex != -1);
        }
    }
}
