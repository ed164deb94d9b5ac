package com.lorvavan.chat.module.show.player;

/**
 * Playback events of one show slot, reported by its ShowPlayer.
 */
public interface PlayListener {
    void onInfo(int what, int extra);

    void onFinish();

    void onError(String what, String extra);
}
