/*
 * String-keyed parameter bag whose typed getters fall back to a default instead of failing when a
 * key is empty, absent or holds another type.
 */
package com.lorvavan.chat.module.api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    private Map<String, Object> parameters;

    public RequestParams() {
        parameters = new HashMap<>();
    }

    public static RequestParams create() {
        return new RequestParams();
    }

    public Object get(String key) {
        return get(key, null);
    }

    /**
     * Empty keys and null values are dropped silently, so put never stores null. putAll copies the
     * map as it is.
     */
    public RequestParams put(String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            parameters.put(key, value);
        }
        return this;
    }

    public RequestParams putAll(Map<String, ?> map) {
        if (map != null && map.size() > 0) {
            parameters.putAll(map);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V> V get(String key, V defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            Object value = parameters.get(key);
            // The type check uses the default's exact runtime class. After put("count", 5L),
            // get("count", 0) returns 0 because a Long is not an Integer. A null default accepts
            // any stored value.
            if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
                return defaultValue;
            }
            return (V) value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    @SuppressWarnings("unchecked")
    public static <V> V get(RequestParams params, String key) {
        return (V) get(params, key, null);
    }

    @SuppressWarnings("unchecked")
    public static <V> V get(RequestParams params, String key, V defaultValue) {
        // A null params object yields the default instead of throwing.
        if (params == null) {
            String.format("you are getting %s's value from RequestParams, but RequestParams is null", key);
            return defaultValue;
        }
        Object o = params.get(key, defaultValue);
        return o != null ? (V) o : defaultValue;
    }
}
