/*
 * Sends the support chat's GET, JSON POST, multipart upload and file download requests through one
 * shared OkHttpClient. Each public method builds a request and queues it. Apart from downloads,
 * responses come back through enqueue: it reads the body, finds the callback's type argument by
 * reflection in resultType, converts the body in parse and reports failures through fail. A
 * failure carries the original url, a message and a code: the HTTP status, or -1 when the call,
 * the url or a download's file write failed.
 */
package net.garrimex.core.net.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import net.garrimex.common.API;
import net.garrimex.core.net.http.callback.BaseCallback;
import net.garrimex.core.net.http.callback.UploadCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The support chat's HTTP calls, all asynchronous. Paths starting with "/" go to
 * API.REQUEST_SCHEME + API.HOST_URL. A callback receives the body as its type argument asks:
 * String as text, Void as nothing, any other type parsed from JSON; a null callback ignores the
 * result. Callbacks run on the HTTP thread.
 */
public class GarriMexRequest {
    /**
     * Content type of every JSON POST body.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final GarriMexRequest INSTANCE = new GarriMexRequest();

    /**
     * One client for all calls, so they share its connection pool and dispatcher threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static GarriMexRequest getInstance() {
        return INSTANCE;
    }

    /**
     * Adds each param as a query parameter after the base url; values go through String.valueOf,
     * so a null value is sent as the text "null".
     */
    public <T> void requestGetByAsync(String url, Map<String, ?> params, BaseCallback<T> callback) {
        HttpUrl httpUrl = HttpUrl.parse(fullUrl(url));
        // HttpUrl.parse returns null for a string it cannot read, such as one without an http or
        // https scheme; that case is reported with code -1 and makes no network call.
        if (httpUrl == null) {
            fail(callback, url, -1, "bad url");
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(builder.build()).build(), url, callback);
    }

    public <T> void requestPostByJson(String url, Map<String, ?> params, BaseCallback<T> callback) {
        // Null params send an empty JSON object rather than no body.
        String body = params == null ? "{}" : JSON.toJSONString(params);
        Request request = new Request.Builder().url(fullUrl(url)).post(RequestBody.create(JSON_TYPE, body)).build();
        enqueue(request, url, callback);
    }

    public <T> void requestUpLoadFile(String url, File file, final UploadCallback<T> callback) {
        // Wraps the file so the listener gets progress while OkHttp writes it; progress is dropped
        // when there is no callback.
        RequestBody fileBody = new FileProgressRequestBody(MediaType.parse("application/octet-stream"), file,
                new FileProgressRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(int progress, boolean done) {
                        if (callback != null) {
                            callback.onProgress(progress, done);
                        }
                    }
                });
        // Sent as a single multipart form field named "file" that carries the file's own name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody).build();
        enqueue(new Request.Builder().url(fullUrl(url)).post(body).build(), url, callback);
    }

    /**
     * Streams the response body into targetPath instead of parsing it, which is why it does not
     * use enqueue; success is reported with null.
     */
    public void requestDownloadFile(final String url, final String targetPath, final BaseCallback<Void> callback) {
        Request request = new Request.Builder().url(fullUrl(url)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, url, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status or a missing body fails with the status and its reason
                    // phrase, not the body text, and the target file is not created.
                    if (!response.isSuccessful() || response.body() == null) {
                        fail(callback, url, response.code(), response.message());
                        return;
                    }
                    File target = new File(targetPath);
                    // Missing parent folders are created first; an existing file at the target is
                    // overwritten.
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        // Copies in 8 KB chunks until read returns -1, so a large file is never
                        // held in memory whole.
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    if (callback != null) {
                        callback.onReqSuccess(null);
                    }
                } catch (IOException e) {
                    // An I/O error while reading or writing is reported with code -1.
                    fail(callback, url, -1, e.getMessage());
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early failure return.
                    response.close();
                }
            }
        });
    }

    private static String fullUrl(String url) {
        // Example: "/im/list" becomes API.REQUEST_SCHEME + API.HOST_URL + "/im/list"; a url that
        // does not start with "/" is used as given.
        return url.startsWith("/") ? API.REQUEST_SCHEME + API.HOST_URL + url : url;
    }

    private <T> void enqueue(Request request, final String url, final BaseCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, url, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check, so a failed call passes the
                    // server's body text as its message.
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        fail(callback, url, response.code(), body);
                        return;
                    }
                    if (callback != null) {
                        // Parsing happens inside the try, so a body that does not fit T is
                        // reported through onFailure with the response status, such as 200.
                        callback.onReqSuccess(GarriMexRequest.<T>parse(body, resultType(callback)));
                    }
                } catch (Exception e) {
                    fail(callback, url, response.code(), e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, Type type) {
        // Void callbacks get null whatever the body holds.
        if (type == Void.class) {
            return null;
        }
        // A callback whose type argument was not found also gets the raw text, through an
        // unchecked cast to T.
        if (type == String.class || type == null) {
            return (T) body;
        }
        // JSONObject is parsed without a target type into fastjson's generic object.
        if (type == JSONObject.class) {
            return (T) JSON.parseObject(body);
        }
        // Any other type, including parameterized ones such as List<Foo>, is bound by fastjson
        // from the JSON text.
        return JSON.parseObject(body, type);
    }

    /**
     * Finds T by walking up from the callback's class to the first generic superclass and taking
     * its first type argument; an anonymous new BaseCallback<User>() {} yields User. It returns
     * null when no generic superclass appears before Object, and parse then falls back to the raw
     * text.
     */
    private static Type resultType(BaseCallback<?> callback) {
        Class<?> cls = callback.getClass();
        while (cls != null && cls != Object.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    /**
     * The null check is kept in one place, so every caller may pass a null callback.
     */
    private static void fail(BaseCallback<?> callback, String url, int code, String msg) {
        if (callback != null) {
            callback.onFailure(url, code, msg);
        }
    }
}
