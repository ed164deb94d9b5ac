package com.lorvavan.chat.module.show.player;

import io.reactivex.functions.Consumer;

import android.graphics.Bitmap;

import com.lorvavan.chat.module.show.view.WindowsView$SnapshotCallback;


import player.FrameCallback;

public final class SnapshotSuccessListener implements Consumer {

    public final FrameCallback callback;

    public SnapshotSuccessListener(FrameCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback must be a WindowsView$SnapshotCallback, or this cast fails.
     */
    @Override
    public void accept(Object bitmap) throws Exception {
        ((WindowsView$SnapshotCallback) callback).onSnapshot((Bitmap) bitmap);
    }
}
