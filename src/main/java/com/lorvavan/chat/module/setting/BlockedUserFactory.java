/*
 * Supplies the rows of the blocked-user list by building each view holder from a BlockedUserHolder
 * that wraps a BlockedUserHolderFactory tied to the owning activity.
 */
package com.lorvavan.chat.module.setting;

import android.view.ViewGroup;

import ui.recycler.ItemViewHolder;
import ui.recycler.ViewTypeBinder;

public class BlockedUserFactory implements ViewTypeBinder {

    public final BlackListActivity activity;

    public BlockedUserFactory(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean matches(Object data) {
        // Accepts any item, so this binder handles every row it is offered.
        return true;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        return new BlockedUserHolder(new BlockedUserHolderFactory(activity), parent).holder;
    }

}
