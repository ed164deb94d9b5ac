/*
 * Error callback for RxJava subscriptions; the unlock request uses it, so a failed request leaves
 * the view unchanged.
 */
package com.lorvavan.chat.module.chat.footer.sticker;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {

    // Errors are ignored.
    @Override
    public final void accept(Throwable throwable) throws Exception {

    }
}
