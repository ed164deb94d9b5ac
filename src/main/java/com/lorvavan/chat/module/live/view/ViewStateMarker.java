/*
 * Empty marker interface: implementing it only tags a type and adds no methods.
 */
package com.lorvavan.chat.module.live.view;

public interface ViewStateMarker {
}
