/*
 * Binds a received sticker message into its chat row layout. After the base binding, the image
 * gets a long-click handler that forwards to the fragment's listener. Then the sticker is prepared
 * and the bubble padding is set on the frame.
 */
package app.chat.sticker;

import app.chat.message2.StickerMessage;
import app.databinding.AvatarFrameBinding;

import chat.message.binder.BaseMessageViewHolder;
import app.binding.BindingViewHolder;

import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.parau.pro.videochat.R;

public final class ReceiverStickerAdapter extends BaseMessageViewHolder<StickerMessage, AvatarFrameBinding> {
    public ReceiverStickerAdapter(AbsMessageFragment absMessageFragment) {
        super(absMessageFragment);
    }

    @Override
    public final void bind(BindingViewHolder<AvatarFrameBinding> bindingViewHolder, StickerMessage stickerMessage) {
        super.bind(bindingViewHolder, stickerMessage);
        AvatarFrameBinding avatarFrameBinding = bindingViewHolder.binding;
        // A fresh listener is made on each bind, so a recycled row reports the message it now
        // shows.
        avatarFrameBinding.image.setOnLongClickListener(new ReceiverStickerLongClickListener(this, stickerMessage));
        stickerMessage.prepareSticker();
        applyBubblePadding(avatarFrameBinding.frame, stickerMessage);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_sticker;
    }

    @Override
    public final int getVariableId() {
        return 38;
    }
}
