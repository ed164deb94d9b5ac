/*
 * Error callback whose accept discards every Throwable passed to it, doing nothing.
 */
package com.lorvavan.chat.module.notify;

import io.reactivex.functions.Consumer;

public final class NotifyErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        // ignore
    }
}
