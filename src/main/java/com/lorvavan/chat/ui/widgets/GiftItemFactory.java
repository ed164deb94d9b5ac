/*
 * Provides the only view type for the gift list: it accepts every item and creates a
 * GiftItemHolder for each.
 */
package com.lorvavan.chat.ui.widgets;

import android.view.ViewGroup;

import ui.recycler.ItemViewHolder;
import ui.recycler.ViewTypeBinder;

public final class GiftItemFactory implements ViewTypeBinder {
    @Override
    public final boolean matches(Object item) {
        return true;
    }

    @Override
    public final ItemViewHolder createViewHolder(ViewGroup parent) {
        return new GiftItemHolder(parent).holder;
    }
}
