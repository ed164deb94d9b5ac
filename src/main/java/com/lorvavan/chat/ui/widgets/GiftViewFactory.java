package com.lorvavan.chat.ui.widgets;

import android.view.ViewGroup;

import adapter.BaseHolder;
import adapter.ViewTypeFactory;

public final class GiftViewFactory implements ViewTypeFactory {

    @Override
    public final boolean isForViewType(Object obj) {
        return true;
    }

    @Override
    public final BaseHolder createHolder(ViewGroup parent) {
        ReceivedGiftHolder holder = new ReceivedGiftHolder(parent);
        return holder.holder;
    }
}
