/*
 * PropImageTarget with no overrides, used by showGiftProp as a do-nothing callback.
 */
package com.lorvavan.chat.module.chat.content;

import app.message.PropImageLoader;

public final class NoOpCallback implements PropImageLoader.PropImageTarget {
}
