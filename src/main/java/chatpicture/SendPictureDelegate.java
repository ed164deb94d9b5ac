/*
 * Binds sent picture rows in a chat list. After the base bind, it passes the message and the
 * current listener to the send-state view, then attaches click and long-click handlers to the
 * state image. No download or stale-row tracking happens here, so each bind replaces the handlers
 * at once.
 */
package chatpicture;

import app.chat.message2.ImageMessage;
import app.databinding.SendStateBinding3;

import chat.message.binder.BaseMessageViewHolder;

import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.parau.pro.videochat.R;

import app.binding.BindingViewHolder;

public final class SendPictureDelegate extends BaseMessageViewHolder<ImageMessage, SendStateBinding3> {

    public SendPictureDelegate(AbsMessageFragment absMessageFragment) {
        super(absMessageFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_send_picture;
    }

    @Override
    public int getVariableId() {
        // Returns a nonzero binding variable id, unlike the receiver delegates, which return 0.
        return 38;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<SendStateBinding3> bindingViewHolder, ImageMessage imageMessage) {
        super.onBindViewHolder(bindingViewHolder, imageMessage);
        SendStateBinding3 binding = bindingViewHolder.binding;
        // The listener is passed as read at bind time, so a listener set later does not reach this
        // view until the row is bound again.
        binding.svState.updateMessageState(imageMessage, listener);
        binding.ivState.setOnClickListener(new SendPictureClickListener(this, imageMessage, bindingViewHolder));
        binding.ivState.setOnLongClickListener(new SendPictureLongClickListener(this, imageMessage));
    }
}
