/*
 * Binds one gift to the list item layout, showing its count after an "x " prefix and loading its
 * icon URL into the image.
 */
package com.lorvavan.chat.ui.widgets;

import android.view.ViewGroup;

import app.databinding.ImageTextBinding2;
import com.lorvavan.chat.model.GiftItem;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;
import ui.recycler.DataBindingHolder;

public final class GiftItemHolder extends DataBindingHolder {
    public GiftItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_received_gift);
    }

    @Override
    public final void bind(int position, Object itemData) {
        GiftItem item = (GiftItem) itemData;
        ImageTextBinding2 binding = (ImageTextBinding2) this.binding;
        binding.labelText.setText("x " + item.count);
        GlideUtils.loadNoAnimate(binding.chatButton, item.imageUrl);
    }

}
