/*
 * Binds a received-gift chat row. The message is passed through LiveHelper.fillPropDetails, and
 * the result goes to the data binding. Clicks and long presses on the container are forwarded with
 * that result.
 */
package chat.gift;

import app.databinding.PhotoPickerBinding;

import chat.message.binder.BaseMessageViewHolder;

import app.chat.message2.FileMessage;

import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.module.live.LiveHelper;
import com.parau.pro.videochat.R;

import app.binding.BindingViewHolder;

public final class GiftViewHolder extends BaseMessageViewHolder<FileMessage, PhotoPickerBinding> {
    public GiftViewHolder(AbsMessageFragment messageFragment) {
        super(messageFragment);
    }

    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_gift;
    }

    @Override
    public final void bind(BindingViewHolder<PhotoPickerBinding> holder, FileMessage item) {
        super.bind(holder, item);

        // The view model and both listeners use the returned message, while the bubble background
        // and padding below still read the original item.
        FileMessage fileMessage = LiveHelper.fillPropDetails(item);

        PhotoPickerBinding binding = holder.binding;
        binding.setViewModel(fileMessage);
        binding.container.setOnClickListener(new GiftClickListener(this, fileMessage));
        binding.container.setOnLongClickListener(new GiftLongClickListener(this, fileMessage));

        BaseMessageViewHolder.setBubbleBackground(binding.container, item, false);
        applyBubblePadding(binding.frame, item);
    }
}
