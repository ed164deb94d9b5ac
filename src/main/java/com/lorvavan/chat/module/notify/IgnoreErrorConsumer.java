/*
 * Error callback that accepts any Throwable and drops it without acting on it.
 */
package com.lorvavan.chat.module.notify;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
