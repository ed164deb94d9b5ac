/*
 * Appends each list emitted on the stream to the given fragment's recycler view through addData;
 * an emission that is not a list fails with ClassCastException.
 */
package com.lorvavan.chat.module.like;

import io.reactivex.functions.Consumer;

import java.util.List;


public final class ListAddConsumer implements Consumer {

    public final BaseLikeShipFragment fragment;

    public ListAddConsumer(BaseLikeShipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object items) throws Exception {
        fragment.binding.recyclerView.addData((List) items);
    }
}
