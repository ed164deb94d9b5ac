package com.lorvavan.chat.module.show.player;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.module.show.view.WindowsView$SnapshotCallback;


import player.FrameCallback;

public final class SnapshotErrorListener implements Consumer {

    public final FrameCallback callback;

    public SnapshotErrorListener(FrameCallback callback) {
        this.callback = callback;
    }

    /**
     * Any failure is passed on as a null bitmap, so receivers must handle null.
     */
    @Override
    public void accept(Object throwable) throws Exception {
        ((WindowsView$SnapshotCallback) callback).onSnapshot(null);
    }
}
