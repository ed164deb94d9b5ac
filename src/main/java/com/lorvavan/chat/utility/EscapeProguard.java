/*
 * An interface with no members, so implementing classes take on no methods.
 */
package com.lorvavan.chat.utility;

public interface EscapeProguard {
}
