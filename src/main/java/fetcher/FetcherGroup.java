/*
 * Fans one fetch out to several config sources that all share one callback.
 */
package fetcher;

import config.ConfigCallback;
import config.ConfigSource;

/**
 * Config sources asked at the same time.
 */
public final class FetcherGroup {

    public final ConfigSource[] sources;

    public FetcherGroup(ConfigSource... sources) {
        this.sources = sources;
    }

    public void start(ConfigCallback callback) {
        // Starts every source in array order without waiting for any; an empty group starts
        // nothing and so never calls back.
        for (ConfigSource source : sources) {
            source.fetch(callback);
        }
    }
}
