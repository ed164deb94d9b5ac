/*
 * Success consumer for an Rx stream: it casts the emitted value to a List and passes it unchanged
 * to the gift panel's callback. A null callback drops the result.
 */
package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

import java.util.List;

import com.lorvavan.chat.module.live.present.GiftPanelCallback;
import com.lorvavan.chat.utility.ResultCallback;

public final class FilteredListConsumer implements Consumer {

    public final ResultCallback callback;

    public FilteredListConsumer(GiftPanelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object list) throws Exception {
        List filteredList = ((List) list);
        if (callback != null) {
            callback.onResult(filteredList);
        }
    }
}
