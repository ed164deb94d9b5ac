/*
 * Routes both an RxJava success and a Play services task cancellation to one ConfigCallback.
 */
package app.config;

import com.google.android.gms.tasks.OnCanceledListener;

import app.config2.AppConfig;
import config.ConfigCallback;
import io.reactivex.functions.Consumer;

public final class ConfigTaskListener implements OnCanceledListener, Consumer<Object> {
    public final ConfigCallback callback;

    public ConfigTaskListener(ConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // The emitted value must be an AppConfig, or the cast throws.
        callback.onSuccess((AppConfig) o);
    }

    @Override
    public final void onCanceled() {
        // A cancellation reaches the callback as an error, like any other failure.
        callback.onError(new IllegalStateException("task onCanceled"));
    }
}
