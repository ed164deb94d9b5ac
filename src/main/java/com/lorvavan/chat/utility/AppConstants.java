/*
 * DeviceUtils helpers under another name, plus one static mutable string.
 */
package com.lorvavan.chat.utility;

public class AppConstants extends DeviceUtils {
    public static String value;
}
