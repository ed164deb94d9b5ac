/*
 * Sends both a Play services task cancellation and an RxJava error to the same ConfigCallback's
 * onError. A cancellation carries no throwable, so one is created for it.
 */
package app.config;

import com.google.android.gms.tasks.OnCanceledListener;

import config.ConfigCallback;
import io.reactivex.functions.Consumer;

public final class CanceledHandler implements  OnCanceledListener, Consumer<Object> {

    public final ConfigCallback handler;

    public CanceledHandler(ConfigCallback onErrorAction) {
        handler = onErrorAction;
    }

    @Override
    public final void onCanceled() {
        handler.onError(new IllegalStateException("task onCanceled"));
    }

    @Override
    public final void accept(Object throwable) {
        handler.onError((Throwable) throwable);
    }
}
