/*
 * Builds an exception report as JSON with device model, app version, user id, device id, error
 * name, level, trace and the failing request's POST parameters, and posts it to
 * API.TRACK_EXCEPTION. getPostParameters and bodyToString turn an OkHttp request body into the
 * text placed in errorMessage.
 */
package net.garrimex.ui.helper;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import net.garrimex.common.API;
import net.garrimex.common.UserProfile;
import net.garrimex.config.GarriMexContext;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.utils.AppInfoUtil;
import net.garrimex.utils.DeviceUuidFactory;

import okio.Buffer;

public class ExceptionTrackHelper {

    public static void trackDatabaseException(String tableName, String error) {
    }

    public static void trackHttpException(String url, Request request, String message) {
    }

    public static void trackMqttException(String key, String message) {
    }

    /**
     * errorMessage receives the request's POST parameters rather than an exception message, and it
     * is "" when the request is null or carries no readable body.
     */
    private static void trackException(String errorLevel, String errorName, Request request, String errorTrace) {
        JSONObject params = new JSONObject();
        params.put("deviceModel", Build.MODEL);
        params.put("gameVersion", AppInfoUtil.getAppVersion(GarriMexContext.getInstance().getContext()));
        params.put("userId", UserProfile.USER_ID);
        params.put("deviceId", DeviceUuidFactory.id(GarriMexContext.getInstance().getContext()));
        params.put("errorName", errorName);
        params.put("errorLevel", errorLevel);
        params.put("errorMessage", getPostParameters(request));
        params.put("errorTrace", errorTrace);
        GarriMexRequest.getInstance().requestPostByJson(API.TRACK_EXCEPTION, params, null);
    }

    /**
     * Writes the body into an Okio buffer and reads it back as UTF-8. A null body or an
     * IOException gives "".
     */
    private static String bodyToString(final RequestBody request) {
        try {
            Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
        }
        return "";
    }

    /**
     * Only POST requests yield text. Form bodies become a JSON object of name to value, where a
     * repeated name keeps its last value. Bodies whose media subtype is "json", such as
     * "application/json; charset=utf-8", are copied as text. Anything else, including multipart
     * bodies or GET requests, gives "".
     */
    private static String getPostParameters(Request request) {
        if (request == null) {
            return "";
        }
        String postParameters = "";
        if ("POST".equals(request.method())) {
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                if (requestBody instanceof FormBody) {
                    FormBody formBody = (FormBody) requestBody;
                    JSONObject paramMap = new JSONObject();
                    for (int i = 0; i < formBody.size(); i++) {
                        paramMap.put(formBody.name(i), formBody.value(i));
                    }
                    postParameters = paramMap.toJSONString();
                } else {
                    MediaType mediaType = requestBody.contentType();
                    if (mediaType != null && "json".equals(mediaType.subtype())) {
                        postParameters = bodyToString(request.body());
                    }
                }

            }
        }
        return postParameters;
    }
}
