package config;

import app.config2.AppConfig;

/**
 * Receives the bootstrap config of one fetch, or its failure.
 */
public interface ConfigCallback {

    void onSuccess(AppConfig config);

    void onError(Throwable error);
}
