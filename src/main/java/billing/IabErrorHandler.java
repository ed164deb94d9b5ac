package billing;

import callbacks.ResultListener;

public final class IabErrorHandler extends vf.a_2 {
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
