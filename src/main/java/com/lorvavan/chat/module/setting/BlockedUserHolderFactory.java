/*
 * Supplies the rows of the block list. It accepts any item and builds a BlockedUserHolder for each
 * row. It passes itself to the holder so the holder and its click listener can reach the activity.
 */
package com.lorvavan.chat.module.setting;

import android.view.ViewGroup;

import ui.recycler.ItemViewHolder;
import ui.recycler.ViewTypeBinder;

/**
 * Custom view type binder
 */
public final class BlockedUserHolderFactory implements ViewTypeBinder {

    public final BlackListActivity activity;

    public BlockedUserHolderFactory(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean matches(Object data) {
        // Accepts any item, so every entry in the list is drawn as a blocked-user row.
        return true;
    }

    @Override
    public final ItemViewHolder createViewHolder(ViewGroup parent) {
        return new BlockedUserHolder(this, parent).holder;
    }
}
