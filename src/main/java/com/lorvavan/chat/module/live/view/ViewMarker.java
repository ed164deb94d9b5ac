/*
 * Empty interface with no members, usable only as a type tag.
 */
package com.lorvavan.chat.module.live.view;

public interface ViewMarker {
}
