package com.lorvavan.chat.module.notify;

import io.reactivex.functions.Consumer;

/**
 * Error callback of the trumpet subscription in TrumpetQueueView.start.
 */
public final class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable throwable) throws Exception {
        // errors from the trumpet event stream are ignored
    }
}
