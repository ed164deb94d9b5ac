/*
 * RxJava consumer that hands each emitted list straight to the ResultCallback.
 */
package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.utility.ResultCallback;

import java.util.List;

public final class ListSuccessConsumer implements Consumer {

    public final ResultCallback target;

    public ListSuccessConsumer(ResultCallback target) {
        this.target = target;
    }

    @Override
    public void accept(Object material) throws Exception {
        // The emission must be a List; other types throw ClassCastException, and null reaches the
        // callback as null.
        List homeData = (List) material;
        target.onResult(homeData);
    }
}
