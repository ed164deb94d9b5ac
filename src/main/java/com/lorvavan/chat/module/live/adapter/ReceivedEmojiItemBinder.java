/*
 * Binds a received sticker row: after the base binding it loads the message's stickerId into
 * iconView through Glide, showing the emoji placeholder meanwhile. StickerMessageTypeSelector
 * sends here every sticker whose type is not SentSticker.
 */
package com.lorvavan.chat.module.live.adapter;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import app.databinding.ImageViewBinding;
import app.chat.message2.StickerMessage;

import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

public final class ReceivedEmojiItemBinder extends BaseBinderAdapter {
    @Override
    public final int getLayoutId() {
        return R.layout.video_received_emoji_item_view;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    public final void bind(BindingViewHolder helper, Object message) {
        StickerMessage item = (StickerMessage) message;
        super.bind(helper, item);
        GlideUtils.loadWithPlaceholder(((ImageViewBinding) helper.binding).iconView, item.stickerId, R.drawable.icon_emoji_placeholer);
    }
}
