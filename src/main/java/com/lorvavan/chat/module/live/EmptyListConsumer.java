/*
 * Error consumer for an Rx stream: whatever the error, it reports a new empty list to the
 * callback, so the panel receives an empty result instead of an exception. With a null callback it
 * does nothing.
 */
package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import com.lorvavan.chat.module.live.present.EmojiPanelCallback;
import com.lorvavan.chat.utility.ResultCallback;

public final class EmptyListConsumer implements Consumer {

    public final ResultCallback callback;

    public EmptyListConsumer(EmojiPanelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object error) throws Exception {
        Throwable throwable = (Throwable) error;
        List filteredList = new ArrayList<>();
        if (callback != null) {
            callback.onResult(filteredList);
        }
    }
}
