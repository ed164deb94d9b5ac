/*
 * Stores each successfully fetched bootstrap config through AppConfigHolder.setConfig.
 */
package config;

import app.config2.AppConfig;

/**
 * Keeps the fetched bootstrap config in the holder.
 */
public final class AppConfigCallback implements ConfigCallback {

    public final AppConfigHolder holder;

    public AppConfigCallback(AppConfigHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(AppConfig config) {
        holder.setConfig(config);
    }

    /**
     * A failed fetch leaves the held config as prepare or an earlier success set it.
     */
    @Override
    public void onError(Throwable error) {
    }
}
