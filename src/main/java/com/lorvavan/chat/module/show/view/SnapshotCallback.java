/*
 * Gathers video snapshots into lists shared by several callbacks and, once the shared counter
 * reaches zero, passes the collected ids and bitmaps to a report dialog.
 */
package com.lorvavan.chat.module.show.view;

import android.graphics.Bitmap;

import com.lorvavan.chat.module.like.ShipActionHandler;

import java.util.ArrayList;

import com.lorvavan.chat.module.show.player.VideoSnapshotListener;

public final class SnapshotCallback implements VideoSnapshotListener {
    public final WindowsView.SnapshotCallback listener;
    public final ArrayList<String> jids;
    public final ArrayList<Bitmap> bitmaps;
    public final String jid;
    /**
     * A one-element array lets callbacks share one count; it must start at the number of callbacks
     * issued, or the dialog opens early or never.
     */
    public final int[] pending;

    public SnapshotCallback(String jid, ArrayList<String> jids, ArrayList<Bitmap> bitmaps, int[] pending, WindowsView.SnapshotCallback listener) {
        this.jid = jid;
        this.jids = jids;
        this.bitmaps = bitmaps;
        this.pending = pending;
        this.listener = listener;
    }

    @Override
    public void onSnapshot(Bitmap bitmap) {
        // Null snapshots are skipped but still counted down, so jids and bitmaps stay
        // index-aligned.
        if (bitmap != null) {
            jids.add(jid);
            bitmaps.add(bitmap);
        }
        // 所有截图回调结束后，告诉外界
        if (--pending[0] == 0) {
            ((ShipActionHandler) listener).showReportDialog(jids, bitmaps);
        }
    }
}
