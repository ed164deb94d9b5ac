/*
 * Empty holder type with no state or behaviour here; HideViewAnimationRunnable receives one.
 */
package com.lorvavan.chat.module.chat.content.user;

public final class MessageAnimationHost {
}
