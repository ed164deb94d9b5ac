/*
 * Consumer that accepts any value and does nothing with it.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {

    // errors are ignored
    @Override
    public void accept(Object t) throws Exception {
    }
}
