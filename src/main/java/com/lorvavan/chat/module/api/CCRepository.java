/*
 * Holds one lazily built CCApi service behind double-checked locking. Its own client carries the
 * CAKeyStoreUtils certificates but, unlike the ApiRepository clients, adds no header interceptor.
 * The class also exposes the control-center URL from the loaded app config as a cache key.
 */
package com.lorvavan.chat.module.api;

import app.config2.AppConfig;

import com.lorvavan.chat.module.api.converter.ProtoConverterFactory;
import com.lorvavan.chat.module.api.protocol.CAKeyStoreUtils;

import config.AppConfigHolder;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class CCRepository {

    private static volatile CCApi CCApi;

    private CCRepository() {
    }

    /**
     * Any exception while building is printed and turned into null. getCCApi rejects that with
     * requireNonNull, which leaves the field unset, so a later call retries.
     */
    private static OkHttpClient buildControlCenterClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(CAKeyStoreUtils.getInstance().getSSLSocketFactory(),
                    CAKeyStoreUtils.getInstance().getX509TrustManager());
            builder.retryOnConnectionFailure(true);
            builder.connectTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.writeTimeout(60L, TimeUnit.SECONDS);
            return builder.build();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CCApi getCCApi() {
        if (CCApi == null) {
            synchronized (CCRepository.class) {
                if (CCApi == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // The base URL only fills in relative paths. An absolute URL passed to getAPIs
                    // replaces it entirely, as Retrofit does for a Url parameter.
                    builder.baseUrl(VSApi.BASE_URL);
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    ProtoConverterFactory factory = ProtoConverterFactory.create(5.6481325225E06, 5.6481325225E06);
                    Objects.requireNonNull(factory, "factory == null");
                    builder.addConverterFactory(factory);
                    OkHttpClient client = buildControlCenterClient();
                    Objects.requireNonNull(client, "client == null");
                    builder.client(client);
                    CCApi = builder.build().create(CCApi.class);
                }
            }
        }
        return CCApi;
    }

    public static String getCCApiCacheKey() {
        AppConfig appConfig = AppConfigHolder.getInstance().config;
        // Returns null until the holder has a config, so callers must handle a missing key.
        return appConfig != null ? appConfig.ccApiUrl : null;
    }

}
