package billing;

import callbacks.ResultListener;

import io.reactivex.functions.Consumer;

public final class IabErrorHandler implements Consumer<Throwable> {
    public final ResultListener callback;

    public IabErrorHandler(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable e) throws Exception {
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
