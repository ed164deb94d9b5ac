/*
 * Binds a sent sticker message into its chat row layout. After the base binding, the send-state
 * view is updated from the message using the adapter's listener. The status icon gets a long-click
 * handler, and bubble padding is set on the container.
 */
package app.chat.sticker;

import app.chat.message2.StickerMessage;
import app.databinding.SendStateBinding4;

import chat.message.binder.BaseMessageViewHolder;
import app.binding.BindingViewHolder;

import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.parau.pro.videochat.R;

public final class SenderStickerAdapter extends BaseMessageViewHolder<StickerMessage, SendStateBinding4> {
    public SenderStickerAdapter(AbsMessageFragment absMessageFragment) {
        super(absMessageFragment);
    }

    @Override
    public final void bind(BindingViewHolder<SendStateBinding4> bindingViewHolder, StickerMessage stickerMessage) {
        super.bind(bindingViewHolder, stickerMessage);
        SendStateBinding4 binding = bindingViewHolder.binding;
        binding.sendStateView.updateMessageState(stickerMessage, this.listener);
        // The long click is attached to the status icon, not to the sticker image as on the
        // receiving side.
        binding.statusIcon.setOnLongClickListener(new SenderStickerLongClickListener(this, stickerMessage));
        applyBubblePadding(binding.container, stickerMessage);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_send_sticker;
    }

    @Override
    public final int getVariableId() {
        return 38;
    }
}
