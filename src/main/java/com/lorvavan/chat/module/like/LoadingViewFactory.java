/*
 * Binder for the loading row given to initWithFooter: it wraps a new OneLoadingLayout in a
 * LoadingViewHolder and never claims a data item.
 */
package com.lorvavan.chat.module.like;

import android.view.ViewGroup;

import com.lorvavan.chat.ui.widgets.onerecycler.OneLoadingLayout;

import ui.recycler.ItemViewHolder;
import ui.recycler.ViewTypeBinder;

public final class LoadingViewFactory implements ViewTypeBinder {
    @Override
    public final ItemViewHolder createViewHolder(ViewGroup parent) {
        return new LoadingViewHolder(new OneLoadingLayout(parent.getContext()));
    }

    @Override
    public final boolean matches(Object data) {
        // Matches no data item.
        return false;
    }
}
