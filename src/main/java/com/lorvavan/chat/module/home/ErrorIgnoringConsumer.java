/*
 * Error consumer for RxJava subscriptions that casts the throwable and then drops it.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoringConsumer implements Consumer {
    @Override
    public final void accept(Object error) throws Exception {
        Throwable throwable = (Throwable) error;
    }
}
