/*
 * Single-method callback handed a BaseMessage, so it can be written as a lambda.
 */
package com.lorvavan.chat.module.live.view;

import app.chat.model.BaseMessage;

public interface KeyboardChangeCallback {
    void onKeyboardChanged(BaseMessage message);
}
