/*
 * Rx error consumer that casts what it gets to Throwable and does nothing more.
 */
package app.dialog2;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    @Override
    public final void accept(Object obj) throws Exception {
        Throwable throwable = (Throwable) obj;
    }
}
