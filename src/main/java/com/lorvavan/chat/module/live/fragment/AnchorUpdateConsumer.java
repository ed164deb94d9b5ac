/*
 * Swaps a refreshed anchor profile into the cloud-anchor list. It finds the first adapter item
 * whose entityId equals the incoming one, replaces it in the adapter's list and redraws only that
 * row. Null profiles and empty lists are ignored, and no match leaves the list unchanged.
 */
package com.lorvavan.chat.module.live.fragment;

import android.text.TextUtils;

import app.model.anchor.AnchorProfile;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class AnchorUpdateConsumer implements Consumer<AnchorProfile> {

    public final CloudAnchorsDialogFragment fragment;

    public AnchorUpdateConsumer(CloudAnchorsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(AnchorProfile user) throws Exception {
        CloudAnchorsDialogFragment dialogFragment = this.fragment;
        if (user == null) return;
        List<Object> items = dialogFragment.adapter.getItems();
        if (items.isEmpty()) return;
        for (int idx = 0; idx <= items.size() - 1; idx++) {
            if (!TextUtils.equals(((AnchorProfile) items.get(idx)).entityId, user.entityId))
                continue;
            items.set(idx, user);
            dialogFragment.adapter.notifyItemChanged(idx);
            break;
        }
    }
}
