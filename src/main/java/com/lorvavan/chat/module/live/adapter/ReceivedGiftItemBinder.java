/*
 * Binds a received gift row to a FileMessage. After the base binding it calls the binding's two
 * click hooks. It then looks up the prop for the message's name and loads that prop's icon URL
 * into the image without animation. GiftMessageTypeSelector routes here every FileMessage not
 * typed SentGift.
 */
package com.lorvavan.chat.module.live.adapter;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import app.databinding.ImageActionBinding;
import app.chat.message2.FileMessage;
import prop.PropUtils;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

public final class ReceivedGiftItemBinder extends BaseBinderAdapter<FileMessage, ImageActionBinding> {
    @Override
    public final int getLayoutId() {
        return R.layout.video_received_gift_item_view;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final void bind(BindingViewHolder<ImageActionBinding> helper, FileMessage item) {
        super.bind(helper, item);
        ImageActionBinding binding = helper.binding;
        binding.onPrimaryClick();
        App.instance.getResources().getString(R.string.user_received_gift);
        binding.onSecondaryClick();
        String thumUrl = PropUtils.getIconUrl(LiveHelper.findProp(item.name));
        GlideUtils.loadNoAnimate(binding.imageView, thumUrl);
    }
}
