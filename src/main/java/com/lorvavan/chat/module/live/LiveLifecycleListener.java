/*
 * Three callbacks that implementers receive on start, stop and reset.
 */
package com.lorvavan.chat.module.live;

public interface LiveLifecycleListener {
    void onStarted();
    void onStopped();
    void onReset();
}
