/*
 * Shows one received gift in a row inflated from the received-gift layout, with the gift image
 * loaded into one view and its count as text.
 */
package com.lorvavan.chat.ui.widgets;

import android.view.ViewGroup;

import com.parau.pro.videochat.R;

import app.databinding.ImageTextBinding2;
import com.lorvavan.chat.model.GiftItem;
import com.lorvavan.chat.utility.GlideUtils;
import ui.recycler.DataBindingHolder;

public final class ReceivedGiftHolder extends DataBindingHolder {

    @Override
    public final void bind(int position, Object item) {
        // Throws ClassCastException for any item that is not a GiftItem.
        GiftItem giftItem = (GiftItem) item;
        ((ImageTextBinding2) this.binding).labelText.setText("x " + giftItem.count);
        GlideUtils.loadNoAnimate(((ImageTextBinding2) this.binding).chatButton, giftItem.imageUrl);
    }

    public ReceivedGiftHolder(ViewGroup parent) {
        super(parent, R.layout.item_received_gift);
    }
}
