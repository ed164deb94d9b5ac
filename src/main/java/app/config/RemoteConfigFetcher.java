package app.config;

import com.airbnb.lottie.j_2;
import com.facebook.u_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.lorvavan.chat.module.home.CallbackDispatcher;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import config.ConfigCallback;
import config.ConfigSource;
import executors.TaskExecutor;
import firebaseconfig.ConfigSettings;
import firebaseconfig.RemoteConfigClient;
import firebaseconfig.RemoteConfigProvider;
import firebasefetch.FetchContinuation;
import app.dispatch2.TaskResultHandler;

public final class RemoteConfigFetcher extends ConfigSource {

    public RemoteConfigFetcher() {
        super(3);
    }

    @Override
    public final void fetch(ConfigCallback callback) {
        RemoteConfigProvider firebaseApp = FirebaseApp.getInstance().get(RemoteConfigProvider.class);
        RemoteConfigClient firebaseRemoteConfig = firebaseApp.get();
        ConfigSettings.Builder configBuilder = new ConfigSettings.Builder();

        // At least two hours must pass between fetches
        final long FETCH_TIMEOUT_SECS = 5L;
        final long FETCH_INTERVAL_HOURS = 2L;
        configBuilder.fetchTimeoutInSeconds = FETCH_TIMEOUT_SECS;
        // 2 hours gives 7200 seconds.
        long secs = TimeUnit.HOURS.toSeconds(FETCH_INTERVAL_HOURS);
            // The interval is a fixed 2 hours, so this branch is always taken.
            if (secs >= 0L) {
                configBuilder.minimumFetchIntervalInSeconds = secs;
                ConfigSettings remoteConfig = new ConfigSettings(configBuilder);

                // The settings task is not awaited. The fetch below reads its interval from stored
                // metadata on its own.
                j_2 fetchTask = new j_2(1, firebaseRemoteConfig, remoteConfig);
                Executor executor = firebaseRemoteConfig.executor;
                Tasks.call(executor, fetchTask);

                // Fetch with the stored minimum interval and the base fetch type header
                ConfigFetchHandler fetchHandler = firebaseRemoteConfig.fetchHandler;
                ConfigMetadataClient metadataClient = fetchHandler.h;
                long defaultInterval = ConfigFetchHandler.j;
                // Falls back to the handler default when no interval has been stored.
                long minimumInterval = metadataClient.a.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
                // Copied, so adding the fetch-type header leaves the handler's own map unchanged.
                HashMap headers = new HashMap<>(fetchHandler.i);
                headers.put("X-Firebase-RC-Fetch-Type", ConfigFetchHandler.FetchType.BASE.a() + "/1");
                Task cachedTask = fetchHandler.f.b();
                FetchContinuation continuation = new FetchContinuation(fetchHandler, minimumInterval, headers);

                // Order: cached config, then fetch, then the success step, then activation. Each
                // onSuccessTask runs only if the step before it succeeded; a failure skips the
                // rest and goes straight to the complete listener.
                Task fetchedTask = cachedTask.continueWithTask(fetchHandler.c, continuation).onSuccessTask(TaskExecutor.INSTANCE, new u_2(12));
                CallbackDispatcher parser = new CallbackDispatcher(firebaseRemoteConfig, 5);
                Task activatedTask = fetchedTask.onSuccessTask(executor, parser);

                // Cancellation reaches the callback as an error.
                CanceledHandler onCanceledCallback = new CanceledHandler(callback);
                Task cancelableTask = activatedTask.addOnCanceledListener(onCanceledCallback);

                // A canceled task also counts as complete, so this listener runs after
                // cancellation too.
                final TaskResultHandler onCompleteAction = new TaskResultHandler(5, this, callback);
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
