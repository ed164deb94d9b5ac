package com.lorvavan.chat.module.like;

import android.view.ViewGroup;

import com.lorvavan.chat.ui.widgets.onerecycler.OneLoadingLayout;

import recycler.BaseItemHolder;
import recycler.ViewHolderFactory;

/**
 * Factory for the footer passed to initWithFooter.
 */
public final class LoadingItemFactory implements ViewHolderFactory {
    @Override
    public BaseItemHolder createViewHolder(ViewGroup parent) {
        return new LoadingViewHolder(new OneLoadingLayout(parent.getContext()));
    }

    @Override
    public boolean isSupported(Object item) {
        // Matches no data item, so this factory is never picked for list items.
        return false;
    }
}
