/*
 * Fetches configuration from Firebase Remote Config and passes the outcome to a ConfigCallback. It
 * sets a 5-second fetch timeout and a two-hour minimum fetch interval. It then starts
 * fetchAndActivate and attaches two listeners to the resulting task. A cancellation goes to
 * CanceledHandler, which reports an error. Completion goes to TaskResultHandler with this source
 * and the callback.
 */
package app.config;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.TimeUnit;

import config.ConfigCallback;
import config.ConfigSource;
import app.dispatch2.TaskResultHandler;

public final class RemoteConfigFetcher extends ConfigSource {

    public RemoteConfigFetcher() {
        super(3);
    }

    @Override
    public final void fetch(ConfigCallback callback) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configBuilder = new FirebaseRemoteConfigSettings.Builder();

        // At least two hours must pass between fetches
        final long FETCH_TIMEOUT_SECS = 5L;
        final long FETCH_INTERVAL_HOURS = 2L;
        // A fetch that takes longer than 5 seconds fails rather than waiting.
        configBuilder.setFetchTimeoutInSeconds(FETCH_TIMEOUT_SECS);
        // Two hours converts to 7200 seconds.
        long secs = TimeUnit.HOURS.toSeconds(FETCH_INTERVAL_HOURS);
            // With the fixed two-hour constant the value is always 7200, so the exception branch
            // is not taken.
            if (secs >= 0L) {
                configBuilder.setMinimumFetchIntervalInSeconds(secs);
                FirebaseRemoteConfigSettings remoteConfig = configBuilder.build();

                // The settings task is not awaited.
                firebaseRemoteConfig.setConfigSettingsAsync(remoteConfig);

                // Fetch, then activation; a failure skips activation and goes straight to the
                // complete listener.
                Task activatedTask = firebaseRemoteConfig.fetchAndActivate();

                CanceledHandler onCanceledCallback = new CanceledHandler(callback);
                // addOnCanceledListener returns the same task, so the complete listener below is
                // added to the one fetchAndActivate task.
                Task cancelableTask = activatedTask.addOnCanceledListener(onCanceledCallback);

                final TaskResultHandler onCompleteAction = new TaskResultHandler(5, this, callback);
                // Callers learn the result only through these listeners, since fetch returns
                // before the task finishes.
                cancelableTask.addOnCompleteListener(onCompleteAction);
                return;
            } else {
                String message = "Minimum interval between fetches has to be a non-negative number. " + secs + " is an invalid argument";
                throw new IllegalArgumentException(message);
            }
    }

    @Override
    public final String getSourceName() {
        return "firebase";
    }

}
