/*
 * Handles a failed snapshot. The error is discarded and the listener, cast to
 * SnapshotBitmapCallback, receives onSnapshot(null), so a receiver must treat a null bitmap as a
 * failed capture.
 */
package com.lorvavan.chat.module.show.player;

import io.reactivex.functions.Consumer;



import com.lorvavan.chat.module.show.view.SnapshotBitmapCallback;

public final class SnapshotErrorConsumer implements Consumer {

    public final VideoSnapshotListener callback;

    public SnapshotErrorConsumer(VideoSnapshotListener callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object error) throws Exception {
        Throwable throwable = (Throwable) error;
        ((SnapshotBitmapCallback) callback).onSnapshot(null);
    }
}
