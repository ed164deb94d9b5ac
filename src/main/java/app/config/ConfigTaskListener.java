package app.config;

import com.google.android.gms.tasks.OnCanceledListener;

import app.config.domain.DomainConfig;
import app.remote.RemoteConfigCallback;
import ei.Consumer;

/**
 * Sends a stream result to onSuccess, and a task cancel to onFailure, for one callback.
 */
public final class ConfigTaskListener implements OnCanceledListener, Consumer {
    public final RemoteConfigCallback callback;

    public ConfigTaskListener(RemoteConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // A null result passes the cast and reaches onSuccess as null.
        callback.onSuccess((DomainConfig) o);
    }

    @Override
    public final void onCanceled() {
        callback.onFailure(new IllegalStateException("task onCanceled"));
    }
}
