package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

/**
 * Ignores errors; used where a failed request needs no handling.
 */
public final class NoopErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable e) throws Exception {

    }
}
