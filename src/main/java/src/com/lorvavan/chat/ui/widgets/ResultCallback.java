/*
 * Generic single-method callback that receives one result of type T.
 */
package com.lorvavan.chat.ui.widgets;

public interface ResultCallback<T> {
    void onResult(T t);
}
