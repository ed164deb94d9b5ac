/*
 * Serves as the ConfigCallback for one round over a FetcherGroup. The first non-null config is
 * passed on once, and later configs are only kept in results. Failures are counted, and the caller
 * hears the last error only when every source has failed and no config arrived at all.
 */
package fetch;

import java.util.List;

import app.config2.AppConfig;
import config.ConfigCallback;
import fetcher.FetcherGroup;

/**
 * One round of config fetching: hands the first config that arrives to the callback, or the
 * last error once every source has failed.
 */
public final class FetchTask implements ConfigCallback {

    public final FetcherRegistry registry;
    public final FetcherGroup fetchers;
    public final ConfigCallback callback;
    public final List<AppConfig> results;
    public final long startTime;
    public final long fetchStartTime;
    private int failures;

    public FetchTask(FetcherRegistry registry, FetcherGroup fetchers, ConfigCallback callback,
                     List<AppConfig> results, long startTime, long fetchStartTime) {
        this.registry = registry;
        this.fetchers = fetchers;
        this.callback = callback;
        this.results = results;
        this.startTime = startTime;
        this.fetchStartTime = fetchStartTime;
    }

    /**
     * Synchronized with onError because sources may report from different threads; the results
     * check and the failure counter must not interleave.
     */
    @Override
    public synchronized void onSuccess(AppConfig config) {
        // A null config is handled as a failed source, so it counts toward the all-failed total.
        if (config == null) {
            onError(new IllegalStateException("empty config"));
            return;
        }
        results.add(config);
        // Fires only when the size becomes exactly 1, so results is expected to start empty; with
        // three sources, the second and third configs are stored but not reported.
        if (results.size() == 1) {
            callback.onSuccess(config);
        }
    }

    @Override
    public synchronized void onError(Throwable error) {
        failures++;
        // Example: three sources that all fail report the third error; if any config arrived
        // before, later failures are swallowed.
        if (results.isEmpty() && failures == fetchers.sources.length) {
            callback.onError(error);
        }
    }
}
