package com.lorvavan.chat.module.api;

import adapter.StreamCallAdapterFactory;

import chain.InterceptorChain;

import com.lorvavan.chat.module.api.converter.ProtoConverterFactory;
import com.lorvavan.chat.module.api.protocol.CAKeyStoreUtils;

import common.AppEventRecord;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rest.ServiceFactory;

public class ApiRepository {

    private static volatile VSApi VSApi;
    private static volatile ExtraApi extraApi;

    public static final String CONTENT_TYPE = "application/octet-stream";

    /**
     * 创建新的OkHttp客户端，并设置主机名验证程序返回真。
     */
    public static OkHttpClient buildApiClient(String acceptHeader) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.hostnameVerifier((hostname, session) -> true);
            builder.a(new HttpHeaderInterceptor(acceptHeader));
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

    public static OkHttpClient buildExtraApiClient(String acceptHeader) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.hostnameVerifier((hostname, session) -> true);
            builder.a(new HttpHeaderInterceptor(acceptHeader));
            builder.sslSocketFactory(CAKeyStoreUtils.getInstance().getSSLSocketFactory(),
                    CAKeyStoreUtils.getInstance().getX509TrustManager());
            builder.w = true;
            builder.y = AppEventRecord.checkDuration(5L, TimeUnit.SECONDS);
            builder.z = AppEventRecord.checkDuration(15L, TimeUnit.SECONDS);
            builder.A = AppEventRecord.checkDuration(15L, TimeUnit.SECONDS);
            return new OkHttpClient(builder);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 创建并返回VSApi服务实例。
     *
     * @return VSApi实例。
     */
    public static VSApi getApi() {
        if (VSApi == null) {
            synchronized (ApiRepository.class) {
                if (VSApi == null) {
                    ServiceFactory.Builder builder = new ServiceFactory.Builder();
                    builder.useDefaultBaseUrl();
                    builder.callAdapterFactories.add(new StreamCallAdapterFactory());
                    ProtoConverterFactory factory = ProtoConverterFactory.create(8.976251685E06, 8.976251685E06);
                    Objects.requireNonNull(factory, "factory == null");
                    builder.converterFactories.add(factory);
                    OkHttpClient client = buildApiClient(CONTENT_TYPE);
                    Objects.requireNonNull(client, "client == null");
                    builder.client = client;
                    VSApi = builder.build().create(VSApi.class);
                }
            }
        }
        return VSApi;
    }

    public static ExtraApi getExtraApi() {
        if (extraApi == null) {
            synchronized (ApiRepository.class) {
                if (extraApi == null) {
                    ServiceFactory.Builder builder = new ServiceFactory.Builder();
                    builder.useDefaultBaseUrl();
                    builder.callAdapterFactories.add(new StreamCallAdapterFactory());
                    OkHttpClient client = buildExtraApiClient(CONTENT_TYPE);
                    Objects.requireNonNull(client, "client == null");
                    builder.client = client;
                    extraApi = builder.build().create(ExtraApi.class);
                }
            }
        }
        return extraApi;
    }

    public static class HttpHeaderInterceptor implements Interceptor {

        private String acceptHeader;

        public HttpHeaderInterceptor(String acceptHeader) {
            this.acceptHeader = acceptHeader;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            InterceptorChain realChain = (InterceptorChain) chain;
            Request original = realChain.request;
            Request.Builder builder = new Request.Builder(original);
            builder.c.f("Accept", acceptHeader);
            builder.c.f("Content-Type", CONTENT_TYPE);
            builder.c.f("User-Agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36");
            return realChain.proceed(builder.a());
        }

    }


}
