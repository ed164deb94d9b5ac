/*
 * Binds a sent-gift chat row. Prop details are filled into the message, and the binding and
 * send-state view are updated. Clicks and long presses are forwarded, and the bubble and padding
 * are applied.
 */
package chat.gift;

import app.databinding.MessageItemBinding2;

import chat.message.binder.BaseMessageViewHolder;

import app.chat.message2.FileMessage;

import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.module.live.LiveHelper;
import com.parau.pro.videochat.R;

import app.binding.BindingViewHolder;

public final class SendGiftViewHolder extends BaseMessageViewHolder<FileMessage, MessageItemBinding2> {
    public SendGiftViewHolder(AbsMessageFragment messageFragment) {
        super(messageFragment);
    }

    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_send_gift;
    }

    @Override
    public final void bind(BindingViewHolder<MessageItemBinding2> holder, FileMessage item) {
        super.bind(holder, item);

        FileMessage fileMessage = LiveHelper.fillPropDetails(item);

        MessageItemBinding2 binding = holder.binding;
        binding.bindItem(fileMessage);
        binding.sendStateView.updateMessageState(item, listener);
        // The click listener is built with the original item, the long-press listener with the
        // object fillPropDetails returned.
        binding.contentLayout.setOnClickListener(new SendGiftClickListener(this, item));
        binding.contentLayout.setOnLongClickListener(new SendGiftLongClickListener(this, fileMessage));

        // Passes true here, where both received-gift holders pass false.
        setBubbleBackground(binding.contentLayout, item, true);
        applyMessagePadding(binding.completeMsgLayout, item);
    }
}
