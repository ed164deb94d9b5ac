/*
 * Builds a recycler view type whose holder wraps a loading layout created from the parent's
 * context, while declining every data item.
 */
package com.lorvavan.chat.module.like;

import android.view.ViewGroup;

import com.lorvavan.chat.ui.widgets.onerecycler.OneLoadingLayout;

import ui.recycler.ItemViewHolder;
import ui.recycler.ViewTypeBinder;

public final class LoadingItemFactory implements ViewTypeBinder {
    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        return new LoadingViewHolder(new OneLoadingLayout(parent.getContext()));
    }

    @Override
    public boolean matches(Object item) {
        // Returns false for any item, null included, so this binder never claims an item through
        // this check.
        return false;
    }
}
