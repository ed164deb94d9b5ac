package com.lorvavan.chat.ui.widgets;

import android.view.ViewGroup;

import com.parau.pro.videochat.R;

import adapter.BindingHolder;
import databinding.ItemReceivedGiftBinding;
import model.GiftItem;
import util.ImageLoader;

public final class ReceivedGiftHolder extends BindingHolder {

    /**
     * The item must be a GiftItem. A count of 3 shows as "x 3". The icon may still be null if no
     * prop matched its id.
     */
    @Override
    public final void bindItem(int position, Object item) {
        GiftItem giftItem = (GiftItem) item;
        ((ItemReceivedGiftBinding) this.binding).tvCount.setText("x " + giftItem.count);
        ImageLoader.load(((ItemReceivedGiftBinding) this.binding).ivGift, giftItem.icon);
    }

    public ReceivedGiftHolder(ViewGroup parent) {
        super(parent, R.layout.item_received_gift);
    }
}
