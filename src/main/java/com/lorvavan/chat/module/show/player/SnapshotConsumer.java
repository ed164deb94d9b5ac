/*
 * Passes the bitmap produced by getSnapshot's stream to the listener. It casts the item to Bitmap
 * and the listener to SnapshotBitmapCallback, so a listener of any other type fails that cast.
 */
package com.lorvavan.chat.module.show.player;

import io.reactivex.functions.Consumer;

import android.graphics.Bitmap;



import com.lorvavan.chat.module.show.view.SnapshotBitmapCallback;

public final class SnapshotConsumer implements Consumer {

    public final VideoSnapshotListener callback;

    public SnapshotConsumer(VideoSnapshotListener callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object snapshot) throws Exception {
        Bitmap bitmap = (Bitmap) snapshot;
        ((SnapshotBitmapCallback) callback).onSnapshot(bitmap);
    }
}
