/*
 * Extends ResultListener with one callback that receives a result of type T.
 */
package com.lorvavan.chat.utility;

public interface ResultCallback<T> extends ResultListener<T> {

    void onResult(T t);
}
