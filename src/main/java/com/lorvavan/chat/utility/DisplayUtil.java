/*
 * The DensityUtils helpers under another name, adding nothing.
 */
package com.lorvavan.chat.utility;

public class DisplayUtil extends DensityUtils {
}
