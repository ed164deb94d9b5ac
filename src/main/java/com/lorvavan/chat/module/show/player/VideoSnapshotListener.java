package com.lorvavan.chat.module.show.player;

import android.graphics.Bitmap;

/**
 * Receives one captured video frame, or null when the capture failed.
 */
public interface VideoSnapshotListener {
    void onSnapshot(Bitmap bitmap);
}
