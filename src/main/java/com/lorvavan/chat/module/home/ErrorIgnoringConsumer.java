package com.lorvavan.chat.module.home;

/**
 * Receives errors and discards them without any action.
 */
public final class ErrorIgnoringConsumer implements vh.f_2 {
    @Override
    public final void accept(Object obj) throws Exception {
        Throwable throwable = (Throwable) obj;
    }
}
