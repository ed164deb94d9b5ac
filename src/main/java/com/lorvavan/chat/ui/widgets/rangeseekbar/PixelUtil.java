/*
 * Another name in this package for the shared DensityUtils helpers, adding nothing.
 */
package com.lorvavan.chat.ui.widgets.rangeseekbar;

public class PixelUtil extends com.lorvavan.chat.utility.DensityUtils {
}
