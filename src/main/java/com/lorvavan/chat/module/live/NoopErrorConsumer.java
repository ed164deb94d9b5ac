package com.lorvavan.chat.module.live;

/**
 * Ignores errors; used where a failed request needs no handling.
 */
public final class NoopErrorConsumer extends vf.a_2 {
    @Override
    public void accept(Throwable e) throws Exception {

    }
}
