/*
 * Callback contracts for video players; each callback receives the player that raised it.
 */
package com.lorvavan.chat.ui.widgets.video;

public interface VideoPlayer {
    interface OnPreparedListener {
        void onPrepared(VideoPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(VideoPlayer player);
    }

    interface VideoPlayerListener {

    }
}
