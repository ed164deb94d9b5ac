package com.lorvavan.chat.module.live.view;

import chat.message.ChatMessage;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
public interface KeyboardChangeCallback {
    void onKeyboardChanged(ChatMessage message);
}
