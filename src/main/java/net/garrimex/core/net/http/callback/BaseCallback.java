package net.garrimex.core.net.http.callback;

/**
 * Result of an HTTP request: the parsed body on success, or the failing key, code and message.
 */
public abstract class BaseCallback<T> {
    public abstract void onReqSuccess(T result);

    public abstract void onFailure(String errorKey, int code, String msg);
}
