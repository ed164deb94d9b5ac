/*
 * Binds a sent gift row, chosen by GiftMessageTypeSelector for SentGift messages. After the base
 * binding and a call to the binding's updateViews, it looks up the prop for the message's name. It
 * then loads that prop's icon URL into the image view without animation.
 */
package com.lorvavan.chat.module.live.adapter;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import app.databinding.ImageBinding3;
import app.chat.message2.FileMessage;
import prop.PropUtils;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

public final class SentGiftItemBinder extends BaseBinderAdapter<FileMessage, ImageBinding3> {
    @Override
    public final int getLayoutId() {
        return R.layout.video_sent_gift_item_view;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final void bind(BindingViewHolder<ImageBinding3> helper, FileMessage item) {
        super.bind(helper, item);
        ImageBinding3 binding = helper.binding;
        App.instance.getResources().getString(R.string.user_send_gift);
        binding.updateViews();
        String thumUrl = PropUtils.getIconUrl(LiveHelper.findProp(item.name));
        GlideUtils.loadNoAnimate(binding.imageView, thumUrl);
    }
}
