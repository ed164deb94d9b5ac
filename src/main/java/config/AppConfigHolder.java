/*
 * Holds one process-wide bootstrap config and its fetcher registry. prepare must run before config
 * is read: it builds the registry once and, when no config is held, restores the last saved JSON
 * or falls back to the built-in addresses resolved through ServerAddress. setConfig replaces the
 * config and saves it, so the next start's prepare restores it.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvavan.chat.App;

import java.util.HashMap;

import app.config.DownloadConfigFetcher;
import app.config.DownloadInfoFetcher;
import app.config2.AppConfig;
import fetch.FetcherRegistry;
import fetcher.FetcherGroup;

/**
 * The bootstrap config (control-center and tracking urls, XMPP host map): the last one fetched,
 * kept across starts (built-in addresses on the first start), and the fetchers that renew it.
 */
public final class AppConfigHolder {

    private static final String PREFS = "app_config";
    private static final String KEY_CONFIG = "config";
    private static final String DEFAULT_CC_URL = "https://config-cdn.example/cc/get_apis";
    private static final String DEFAULT_TRACK_URL = "https://config-cdn.example/api/events";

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
                // Rebuilt with the fifth argument true, as the default gets too, so the saved
                // value of that flag is not kept.
                config = new AppConfig(cached.ccApiUrl, cached.trackUrl, cached.domainMap, cached.portMap, true, cached.source);
            } else {
                // first start: the built-in addresses, until a fetch brings the config
                config = new AppConfig(ServerAddress.resolve(DEFAULT_CC_URL), ServerAddress.resolve(DEFAULT_TRACK_URL),
                        new HashMap<>(), new HashMap<>(), true, "default");
            }
        }
    }

    public void setConfig(AppConfig config) {
        // Null is ignored, so it never clears the held config or its saved copy.
        if (config == null) {
            return;
        }
        this.config = config;
        // apply saves in the background, while readers already see the new volatile field.
        prefs().edit().putString(KEY_CONFIG, new Gson().toJson(config)).apply();
    }

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
