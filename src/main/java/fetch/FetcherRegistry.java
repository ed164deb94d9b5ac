package fetch;

import fetcher.FetcherGroup;

/**
 * The config fetchers the app starts with.
 */
public final class FetcherRegistry {

    public final FetcherGroup fetchers;

    public FetcherRegistry(FetcherGroup fetchers) {
        this.fetchers = fetchers;
    }
}
