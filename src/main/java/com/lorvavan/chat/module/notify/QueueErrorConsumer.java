/*
 * Error handler for TrumpetQueueView's trumpet subscription; it discards every Throwable.
 */
package com.lorvavan.chat.module.notify;

import io.reactivex.functions.Consumer;

public final class QueueErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
