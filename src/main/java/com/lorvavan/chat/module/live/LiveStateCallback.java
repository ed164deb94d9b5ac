package com.lorvavan.chat.module.live;

/**
 * Notified with the new live state and the current connect and speaking flags.
 */
public interface LiveStateCallback {
    void onStateChanged(int liveState, boolean isClickConnected, boolean isSpeaking);
}
