/*
 * Acts as an RxJava error handler that prints the received Throwable's stack trace. Any object
 * that is not a Throwable fails the cast.
 */
package com.lorvavan.chat.module.live.present;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer
{
    @Override
    public final void accept(final Object error) throws Exception {
        ((Throwable)error).printStackTrace();
    }
}
