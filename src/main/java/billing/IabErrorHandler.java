/*
 * Error consumer for a billing verification request: on any failure it reports a null result to
 * the callback, and does nothing when the callback is null.
 */
package billing;

import com.lorvavan.chat.utility.ResultCallback;

import io.reactivex.functions.Consumer;

public final class IabErrorHandler implements Consumer<Throwable> {
    public final ResultCallback callback;

    public IabErrorHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable e) throws Exception {
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
