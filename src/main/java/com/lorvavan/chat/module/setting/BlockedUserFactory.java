package com.lorvavan.chat.module.setting;

import android.view.ViewGroup;

import recycler.ItemFactory;
import ui.recycler.ItemViewHolder;

public class BlockedUserFactory implements ItemFactory {

    public final BlackListActivity activity;

    public BlockedUserFactory(BlackListActivity activity) {
        this.activity = activity;
    }

    /**
     * Accepts every item, so the list must hold only User objects. BlockedUserHolder casts without
     * checking.
     */
    @Override
    public boolean isSupported(Object data) {
        return true;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        BlockedUserHolder holder = new BlockedUserHolder(this, parent);
        return holder.viewHolder;
    }

}
