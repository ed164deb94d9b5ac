/*
 * Lazily builds two Retrofit services on one base URL, both using the certificate material from
 * CAKeyStoreUtils: VSApi, whose bodies pass through ProtoConverterFactory, and ExtraApi, which
 * returns raw bodies. Each getter uses double-checked locking on the class over a volatile field,
 * so the first caller builds the service once and later callers reuse it without locking. Every
 * request from either client passes through HttpHeaderInterceptor, which sets its Accept,
 * Content-Type and User-Agent headers.
 */
package com.lorvavan.chat.module.api;

import com.lorvavan.chat.module.api.converter.ProtoConverterFactory;
import com.lorvavan.chat.module.api.protocol.CAKeyStoreUtils;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiRepository {

    /**
     * Shares the interface's name, so wherever this class uses VSApi as an expression it means
     * this field. Volatile lets threads that skip the lock see a fully built instance.
     */
    private static volatile VSApi VSApi;
    private static volatile ExtraApi extraApi;

    public static final String CONTENT_TYPE = "application/octet-stream";

    /**
     * 创建新的OkHttp客户端。
     */
    public static OkHttpClient buildApiClient(String acceptHeader) {
        // Any exception while building, including one from CAKeyStoreUtils, is printed and turned
        // into null, which the getters reject with requireNonNull.
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new HttpHeaderInterceptor(acceptHeader));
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

    public static OkHttpClient buildExtraApiClient(String acceptHeader) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new HttpHeaderInterceptor(acceptHeader));
            builder.sslSocketFactory(CAKeyStoreUtils.getInstance().getSSLSocketFactory(),
                    CAKeyStoreUtils.getInstance().getX509TrustManager());
            builder.retryOnConnectionFailure(true);
            // Shorter limits than buildApiClient: 5 s to connect and 15 s per read or write,
            // against 30 s and 60 s.
            builder.connectTimeout(5L, TimeUnit.SECONDS);
            builder.readTimeout(15L, TimeUnit.SECONDS);
            builder.writeTimeout(15L, TimeUnit.SECONDS);
            return builder.build();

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
        // The unlocked check skips synchronization once the service exists. The second check
        // inside the lock stops two threads that both saw null from building it twice.
        if (VSApi == null) {
            synchronized (ApiRepository.class) {
                if (VSApi == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // Here VSApi is the still-null field, not the interface, but reading a static
                    // constant through it never dereferences it, so no NullPointerException
                    // occurs.
                    builder.baseUrl(VSApi.BASE_URL);
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    ProtoConverterFactory factory = ProtoConverterFactory.create(8.976251685E06, 8.976251685E06);
                    Objects.requireNonNull(factory, "factory == null");
                    builder.addConverterFactory(factory);
                    OkHttpClient client = buildApiClient(CONTENT_TYPE);
                    // A null client makes requireNonNull throw before the field is assigned, so
                    // this call fails and the next call tries again.
                    Objects.requireNonNull(client, "client == null");
                    builder.client(client);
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
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // No converter factory is added, so this service can only return types
                    // Retrofit handles itself, such as the ResponseBody that ExtraApi uses.
                    builder.baseUrl(VSApi.BASE_URL);
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    OkHttpClient client = buildExtraApiClient(CONTENT_TYPE);
                    Objects.requireNonNull(client, "client == null");
                    builder.client(client);
                    extraApi = builder.build().create(ExtraApi.class);
                }
            }
        }
        return extraApi;
    }

    /**
     * Application interceptor that copies each outgoing request and sets three headers, replacing
     * any value a call already supplied for them.
     */
    public static class HttpHeaderInterceptor implements Interceptor {

        private String acceptHeader;

        public HttpHeaderInterceptor(String acceptHeader) {
            this.acceptHeader = acceptHeader;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            builder.header("Accept", acceptHeader);
            builder.header("Content-Type", CONTENT_TYPE);
            builder.header("User-Agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36");
            return chain.proceed(builder.build());
        }

    }


}
