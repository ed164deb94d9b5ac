package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvavan.chat.App;

import app.config.DownloadConfigFetcher;
import app.config.DownloadInfoFetcher;
import app.config2.AppConfig;
import fetch.FetcherRegistry;
import fetcher.FetcherGroup;

/**
 * The bootstrap config (control-center and tracking urls, XMPP host map): the last one fetched,
 * kept across starts, and the fetchers that renew it.
 */
public final class AppConfigHolder {

    private static final String PREFS = "app_config";
    private static final String KEY_CONFIG = "config";

    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    public volatile AppConfig config;
    public FetcherRegistry fetcherRegistry;

    private AppConfigHolder() {
    }

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void prepare() {
        if (fetcherRegistry == null) {
            fetcherRegistry = new FetcherRegistry(new FetcherGroup(new DownloadConfigFetcher(), new DownloadInfoFetcher()));
        }
        if (config == null) {
            String json = prefs().getString(KEY_CONFIG, null);
            if (json != null) {
                AppConfig cached = new Gson().fromJson(json, AppConfig.class);
                config = new AppConfig(cached.ccApiUrl, cached.trackUrl, cached.domainMap, cached.portMap, true, cached.source);
            }
        }
    }

    public void setConfig(AppConfig config) {
        if (config == null) {
            return;
        }
        this.config = config;
        prefs().edit().putString(KEY_CONFIG, new Gson().toJson(config)).apply();
    }

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
