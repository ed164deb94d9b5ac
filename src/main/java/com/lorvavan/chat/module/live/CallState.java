/*
 * Names six call-related states; the enum itself defines no order or transitions between them.
 */
package com.lorvavan.chat.module.live;

public enum CallState {

    MATCHING,

    CONNECTING,

    CONVERSATION,

    CALL,

    RING,

    NORMAL,
}
