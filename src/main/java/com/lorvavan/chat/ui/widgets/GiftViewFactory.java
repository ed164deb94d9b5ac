/*
 * Builds recycler rows for received gifts by creating a ReceivedGiftHolder and returning its
 * holder.
 */
package com.lorvavan.chat.ui.widgets;

import android.view.ViewGroup;

import ui.recycler.ItemViewHolder;
import ui.recycler.ViewTypeBinder;

public final class GiftViewFactory implements ViewTypeBinder {

    @Override
    public final boolean matches(Object obj) {
        // Accepts any object, so ReceivedGiftHolder.bind casts every item it gets to GiftItem.
        return true;
    }

    @Override
    public final ItemViewHolder createViewHolder(ViewGroup parent) {
        return new ReceivedGiftHolder(parent).holder;
    }
}
