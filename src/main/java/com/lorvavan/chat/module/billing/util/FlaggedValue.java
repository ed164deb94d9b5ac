/*
 * Pairs a boolean flag with a String value that is cast, unchecked, to K.
 */
package com.lorvavan.chat.module.billing.util;

public final class FlaggedValue<K> {
    public final boolean flag;
    public final K value;

    public FlaggedValue(String value, boolean flag) {
        this.flag = flag;
        this.value = (K) value;
    }
}
