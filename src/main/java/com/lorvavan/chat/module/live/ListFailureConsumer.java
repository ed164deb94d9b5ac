/*
 * RxJava consumer that reports a failure to the ResultCallback as an empty list.
 */
package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.utility.ResultCallback;

import java.util.ArrayList;

public final class ListFailureConsumer implements Consumer {

    public final ResultCallback target;

    public ListFailureConsumer(ResultCallback target) {
        this.target = target;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        // The throwable is dropped, so the callback cannot tell a failure from an empty result.
        target.onResult(new ArrayList<>());
    }
}
