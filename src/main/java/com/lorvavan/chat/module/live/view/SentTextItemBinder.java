/*
 * Binds a sent text message row to its layout through the base adapter, using the same binding
 * variable id, 56, as the received-text binder.
 */
package com.lorvavan.chat.module.live.view;

import app.binding.BaseBinderAdapter;

import app.chat.message2.TextBaseMessage;

import com.parau.pro.videochat.R;

import app.databinding.BaseItemBinding;

public final class SentTextItemBinder extends BaseBinderAdapter<TextBaseMessage, BaseItemBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.video_sent_text_item_view;
    }

    @Override
    public int getVariableId() {
        return 56;
    }
}
