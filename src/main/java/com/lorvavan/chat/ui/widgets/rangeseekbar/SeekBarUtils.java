/*
 * The shared DensityUtils helpers under a third name here, adding nothing.
 */
package com.lorvavan.chat.ui.widgets.rangeseekbar;

public class SeekBarUtils extends com.lorvavan.chat.utility.DensityUtils {
}
