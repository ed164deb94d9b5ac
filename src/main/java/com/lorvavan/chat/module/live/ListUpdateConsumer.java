/*
 * RxJava consumer that passes each updated list on to the ResultCallback unchanged.
 */
package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.utility.ResultCallback;

import java.util.List;

public final class ListUpdateConsumer implements Consumer {

    public final ResultCallback target;

    public ListUpdateConsumer(ResultCallback target) {
        this.target = target;
    }

    @Override
    public void accept(Object material) throws Exception {
        // The cast requires a List emission; any other type throws ClassCastException before the
        // callback runs.
        List homeData = (List) material;
        target.onResult(homeData);
    }
}
