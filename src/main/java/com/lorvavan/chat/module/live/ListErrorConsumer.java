/*
 * RxJava error consumer that turns any error into an empty list for the ResultCallback.
 */
package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.utility.ResultCallback;

import java.util.ArrayList;

public final class ListErrorConsumer implements Consumer {

    public final ResultCallback target;

    public ListErrorConsumer(ResultCallback target) {
        this.target = target;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        // The throwable is ignored, and a new empty ArrayList is passed on each call.
        target.onResult(new ArrayList<>());
    }
}
