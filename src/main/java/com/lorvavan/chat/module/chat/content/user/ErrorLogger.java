/*
 * Error handler for the reward-SMS request in onBeforeSend: it casts the error to Throwable and
 * reads its localized message.
 */
package com.lorvavan.chat.module.chat.content.user;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer {
    @Override
    public final void accept(Object error) throws Exception {
        ((Throwable) error).getLocalizedMessage();
    }
}
