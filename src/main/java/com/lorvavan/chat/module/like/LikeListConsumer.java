/*
 * RxJava consumer that passes each emitted list of anchor profiles to addData on the given
 * fragment's recycler view, so that fragment's binding must exist when a list arrives.
 */
package com.lorvavan.chat.module.like;

import app.model.anchor.AnchorProfile;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class LikeListConsumer implements Consumer<List<AnchorProfile>> {

    public final BaseLikeShipFragment fragment;

    public LikeListConsumer(BaseLikeShipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(List<AnchorProfile> items) throws Exception {
        int page = BaseLikeShipFragment.INITIAL_PAGE;
        fragment.binding.recyclerView.addData(items);
    }
}
