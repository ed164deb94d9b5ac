package com.lorvavan.chat.utility;

/**
 * Receives one result value; ResultCallback is the name most callers use for it.
 */
public interface ResultListener<T> {
    void onResult(T t);
}
