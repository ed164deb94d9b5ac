/*
 * RxJava error consumer that casts the emitted object to Throwable and reads its localized
 * message.
 */
package com.lorvavan.chat.module.chat.content.user;

import io.reactivex.functions.Consumer;

public final class MessageUserFragment$ErrorLogger implements Consumer {

    @Override
    public final void accept(Object error) throws Exception {
        ((Throwable) error).getLocalizedMessage();
    }
}
