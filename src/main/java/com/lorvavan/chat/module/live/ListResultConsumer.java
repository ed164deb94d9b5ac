/*
 * Success counterpart to EmptyListConsumer for the emoji panel: it casts the emitted value to a
 * List and forwards it as-is to the callback. It drops the value when the callback is null.
 */
package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

import java.util.List;

import com.lorvavan.chat.module.live.present.EmojiPanelCallback;
import com.lorvavan.chat.utility.ResultCallback;

public final class ListResultConsumer implements Consumer {

    public final ResultCallback callback;

    public ListResultConsumer(EmojiPanelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object result) throws Exception {
        List filteredList = ((List) result);
        if (callback != null) {
            callback.onResult(filteredList);
        }
    }
}
