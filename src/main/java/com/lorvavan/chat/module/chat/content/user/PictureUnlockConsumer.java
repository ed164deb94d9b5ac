/*
 * Refreshes the unlocked picture's row after its save. The clicked item view's tag must hold its
 * RecyclerView.ViewHolder, whose current adapter position is passed to notifyItemChanged.
 */
package com.lorvavan.chat.module.chat.content.user;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

public final class PictureUnlockConsumer implements Consumer {
    public final PictureUnlockTask task;

    public PictureUnlockConsumer(PictureUnlockTask task) {
        this.task = task;
    }

    @Override
    public final void accept(Object o) throws Exception {
        PictureUnlockTask task = this.task;
        int adapterPosition = ((RecyclerView.ViewHolder) task.itemView.getTag()).getAdapterPosition();
        task.fragment.messageAdapter.notifyItemChanged(adapterPosition);
    }
}
