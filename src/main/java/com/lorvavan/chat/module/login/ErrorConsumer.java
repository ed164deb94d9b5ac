/*
 * Consumes an RxJava error by calling toString on it, without rethrowing.
 */
package com.lorvavan.chat.module.login;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable throwable) throws Exception {
        throwable.toString();
    }
}
