/*
 * Callback that receives one BaseMessage per onEvent call.
 */
package com.lorvavan.chat.module.live.view;

import app.chat.model.BaseMessage;

public interface InputEventListener {
    void onEvent(BaseMessage message);
}
