/*
 * Single-method callback that delivers a result as an untyped Object.
 */
package com.lorvavan.chat.ui.widgets;

public interface ResultCallback {
    void onResult(Object obj);
}
