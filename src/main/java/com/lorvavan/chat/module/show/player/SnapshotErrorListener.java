/*
 * Turns a failed snapshot into a null result for the VideoSnapshotListener, so callers detect
 * failure by checking for a null Bitmap.
 */
package com.lorvavan.chat.module.show.player;

import io.reactivex.functions.Consumer;




public final class SnapshotErrorListener implements Consumer {

    public final VideoSnapshotListener callback;

    public SnapshotErrorListener(VideoSnapshotListener callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        callback.onSnapshot(null);
    }
}
