/*
 * Hands a captured frame to a VideoSnapshotListener on success, while the error listener reports
 * null on failure.
 */
package com.lorvavan.chat.module.show.player;

import io.reactivex.functions.Consumer;

import android.graphics.Bitmap;




public final class SnapshotSuccessListener implements Consumer {

    public final VideoSnapshotListener callback;

    public SnapshotSuccessListener(VideoSnapshotListener callback) {
        this.callback = callback;
    }

    /**
     * Passes the captured frame on to the callback.
     */
    @Override
    public void accept(Object bitmap) throws Exception {
        // The item must be a Bitmap, or a ClassCastException is thrown before the callback runs.
        callback.onSnapshot((Bitmap) bitmap);
    }
}
