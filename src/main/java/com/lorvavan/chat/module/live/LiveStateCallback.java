package com.lorvavan.chat.module.live;

/**
 * Notified with the target translation, whether the view is shown, and the cache flag.
 */
public interface LiveStateCallback {
    void onStateChanged(int translationY, boolean visible, boolean cache);
}
