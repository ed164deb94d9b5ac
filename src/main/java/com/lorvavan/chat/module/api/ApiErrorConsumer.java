/*
 * Routes an error from an RxJava chain to an ApiCallback, with kind choosing which route it takes.
 */
package com.lorvavan.chat.module.api;

/**
 * Passes request errors on to an ApiCallback.
 */

public final class ApiErrorConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;
    public final ApiCallback callback;

    public ApiErrorConsumer(ApiCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object t) {
        // Kind 0 hands the Throwable to ApiHelper.notifyActivityFailure together with the
        // callback. Any other kind sends the error's toString() text to callback.onFail.
        switch (kind) {
            case 0: {
                ApiHelper.notifyActivityFailure(callback, (Throwable) t);
                break;
            }
            default: {
                Throwable e = (Throwable) t;
                e.toString();
                callback.onFail(e.toString());
                break;
            }
        }

    }
}
