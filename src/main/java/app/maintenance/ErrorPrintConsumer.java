/*
 * Rx callback with two roles. As a Predicate it passes only non-null ChatRequestContext items. As
 * an error Consumer it prints the stack trace unless its mode is 1 or 2.
 */
package app.maintenance;

import app.connection.ChatRequestContext;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class ErrorPrintConsumer implements Predicate, Consumer {
    public final int mode;

    public ErrorPrintConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object obj) {
        // Any other item type throws ClassCastException here.
        return ((ChatRequestContext) obj) != null;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        switch (this.mode) {
            case 1:
                return;
            case 2:
                return;
            default:
                throwable.printStackTrace();
                return;
        }
    }
}
