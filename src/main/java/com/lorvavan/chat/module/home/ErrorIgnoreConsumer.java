/*
 * Consumer that accepts any value and does nothing with it.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoreConsumer implements Consumer {

    @Override
    public void accept(Object o) throws Exception {
        // ignore
    }
}
