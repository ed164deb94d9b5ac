package com.lorvavan.chat.module.live.view;

import message.BaseMessage;

/**
 * Callback that receives one message for each input event.
 */
public interface InputEventListener {
    void onEvent(BaseMessage message);
}
