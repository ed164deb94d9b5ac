/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.lorvavan.chat.utility;

public interface EmptyMarker {
}
