package com.lorvavan.chat.module.show.player;

/**
 * A player in one show slot.
 */
public interface ShowPlayer {
    void play(String url, PlayListener listener);

    boolean isStart();

    void getSnapshot(VideoSnapshotListener callback);

    void finish();
}
