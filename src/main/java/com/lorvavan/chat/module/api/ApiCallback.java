/*
 * Callback for an api result: onSuccess receives the value, onFail receives a message.
 */
package com.lorvavan.chat.module.api;

public interface ApiCallback<T> {
    void onFail(String message);

    void onSuccess(T result);
}
