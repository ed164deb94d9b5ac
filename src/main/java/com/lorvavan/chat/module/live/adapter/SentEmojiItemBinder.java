/*
 * Binds a sent sticker row, chosen by StickerMessageTypeSelector for SentSticker messages. After
 * the base binding, the message's stickerId is loaded through Glide into the binding's imageView,
 * with the emoji placeholder shown until it arrives.
 */
package com.lorvavan.chat.module.live.adapter;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import app.databinding.ImageBinding2;
import app.chat.message2.StickerMessage;

import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

public final class SentEmojiItemBinder extends BaseBinderAdapter {
    @Override
    public final int getLayoutId() {
        return R.layout.video_sent_emoji_item_view;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    public final void bind(BindingViewHolder helper, Object message) {
        StickerMessage item = (StickerMessage) message;
        super.bind(helper, item);
        GlideUtils.loadWithPlaceholder(((ImageBinding2) helper.binding).imageView, item.stickerId, R.drawable.icon_emoji_placeholer);
    }
}
