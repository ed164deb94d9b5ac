/*
 * IoUtils under another name, adding nothing of its own.
 */
package com.lorvavan.chat.utility;

public class FileUtils extends IoUtils {
}
