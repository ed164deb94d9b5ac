/*
 * Exposes DensityUtils' isRtlLayout result through a static isRtl method.
 */
package com.lorvavan.chat.utility;

public class UiUtils extends DensityUtils {
    public static boolean isRtl() {
        return isRtlLayout();
    }
}
