/*
 * Exposes the shared DensityUtils dp helpers in this package, adding nothing.
 */
package com.lorvavan.chat.ui.widgets.rangeseekbar;

public class DensityUtils extends com.lorvavan.chat.utility.DensityUtils {
}
