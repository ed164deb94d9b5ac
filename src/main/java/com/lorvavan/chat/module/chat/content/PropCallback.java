/*
 * Declares a final class with no members that serves as a PropImageLoader.PropImageTarget.
 */
package com.lorvavan.chat.module.chat.content;

import app.message.PropImageLoader;

public final class PropCallback implements PropImageLoader.PropImageTarget {
}
