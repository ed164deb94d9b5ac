package app.common.core.module.chat.location.helper;

/**
 * Told when a location lookup ends: whether a position was available, a result code (0 done, 1
 * failed) and the error, if any.
 */
public interface LocationResultCallback {
    void onResult(boolean available, int code, Throwable throwable);
}
