/*
 * Collects one card's video snapshot into lists shared by every callback of the same snapshot
 * request. The shared counter decides which callback opens the report dialog.
 */
package com.lorvavan.chat.module.show.view;

import android.graphics.Bitmap;

import com.lorvavan.chat.module.like.ShipActionHandler;

import java.util.ArrayList;

import com.lorvavan.chat.module.show.player.VideoSnapshotListener;

/**
 * 视频快拍截图回调
 */
public final class SnapshotBitmapCallback implements VideoSnapshotListener {
    public final String jid;
    public final ArrayList<String> jids;
    public final ArrayList<Object> images;
    public final int[] counter;
    public final WindowsView.SnapshotCallback callback;

    public SnapshotBitmapCallback(String jid, ArrayList<String> list,
                           ArrayList<Object> images, int[] counter, WindowsView.SnapshotCallback callback) {
        this.jid = jid;
        this.jids = list;
        this.images = images;
        this.counter = counter;
        this.callback = callback;
    }

    @Override
    public void onSnapshot(final Bitmap bitmap) {
        if (bitmap != null) {
            jids.add(jid);
            images.add(bitmap);
        }

        // The counter counts down even when the bitmap is null. A failed snapshot therefore still
        // lets the last callback open the dialog, with that card left out.
        if (--counter[0] == 0) {
            ((ShipActionHandler) callback).showReportDialog(jids, images);
        }
    }
}
