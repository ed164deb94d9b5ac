package com.lorvavan.chat.module.api;

import adapter.StreamCallAdapterFactory;

import app.config2.AppConfig;

import com.lorvavan.chat.module.api.converter.ProtoConverterFactory;
import com.lorvavan.chat.module.api.protocol.CAKeyStoreUtils;

import common.AppEventRecord;

import configstore.AppConfigHolder;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rest.ServiceFactory;

public class CCRepository {

    private static CCApi CCApi;

    private CCRepository() {
    }

    private static OkHttpClient buildControlCenterClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.hostnameVerifier((hostname, session) -> true);
            builder.sslSocketFactory(CAKeyStoreUtils.getInstance().getSSLSocketFactory(),
                    CAKeyStoreUtils.getInstance().getX509TrustManager());
            builder.w = true;
            builder.y = AppEventRecord.checkDuration(30L, TimeUnit.SECONDS);
            builder.z = AppEventRecord.checkDuration(60L, TimeUnit.SECONDS);
            builder.A = AppEventRecord.checkDuration(60L, TimeUnit.SECONDS);
            return new OkHttpClient(builder);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CCApi getCCApi() {
        if (CCApi == null) {
            synchronized (CCRepository.class) {
                if (CCApi == null) {
                    ServiceFactory.Builder builder = new ServiceFactory.Builder();
                    builder.useDefaultBaseUrl();
                    builder.callAdapterFactories.add(new StreamCallAdapterFactory());
                    ProtoConverterFactory factory = ProtoConverterFactory.create(5.6481325225E06, 5.6481325225E06);
                    Objects.requireNonNull(factory, "factory == null");
                    builder.converterFactories.add(factory);
                    OkHttpClient client = buildControlCenterClient();
                    Objects.requireNonNull(client, "client == null");
                    builder.client = client;
                    CCApi = builder.build().create(CCApi.class);
                }
            }
        }
        return CCApi;
    }

    public static String getCCApiCacheKey() {
        AppConfig appConfig = AppConfigHolder.getInstance().appConfig;
        return appConfig != null ? appConfig.ccApiUrl : null;
    }

}
