/*
 * Refreshes the unlocked video's row after its save. The item view's tag must hold its
 * RecyclerView.ViewHolder, whose current adapter position goes to notifyItemChanged.
 */
package com.lorvavan.chat.module.chat.content.user;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

public final class VideoUnlockConsumer implements Consumer {
    public final VideoUnlockTask task;

    public VideoUnlockConsumer(VideoUnlockTask task) {
        this.task = task;
    }

    @Override
    public final void accept(Object o) throws Exception {
        VideoUnlockTask task = this.task;
        int adapterPosition = ((RecyclerView.ViewHolder) task.view.getTag()).getAdapterPosition();
        task.fragment.messageAdapter.notifyItemChanged(adapterPosition);
    }
}
