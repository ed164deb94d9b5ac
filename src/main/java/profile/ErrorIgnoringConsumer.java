/*
 * An RxJava error handler that drops every Throwable it receives.
 */
package profile;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoringConsumer implements Consumer<Throwable> {
    // ignore error
    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
