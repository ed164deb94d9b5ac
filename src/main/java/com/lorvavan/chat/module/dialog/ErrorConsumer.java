/*
 * Rx error callback that casts the error to Throwable and otherwise ignores it.
 */
package com.lorvavan.chat.module.dialog;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {

    @Override
    public void accept(Object error) throws Exception {
        Objects.toString((Throwable) error);
    }
}
