/*
 * Binds a sent video message into a chat row. After the base binding, the send-state view is
 * updated with the message and the holder's listener. New click and long-click listeners for this
 * message are then placed on the image.
 */
package chat.video;

import chat.message.binder.BaseMessageViewHolder;
import app.chat.message2.VideoMessage;
import app.databinding.SendStateBinding2;

import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.parau.pro.videochat.R;

import app.binding.BindingViewHolder;

public final class VideoSendHolder extends BaseMessageViewHolder<VideoMessage, SendStateBinding2> {

    public VideoSendHolder(AbsMessageFragment fragment) {
        super(fragment);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_send_video;
    }

    @Override
    public final int getVariableId() {
        // The value 37 is returned as the binding variable id.
        return 37;
    }

    @Override
    public final void bind(final BindingViewHolder<SendStateBinding2> holder, final VideoMessage message) {
        // The base binding runs first, before the send state and listeners are set.
        super.bind(holder, message);

        SendStateBinding2 binding = holder.binding;
        binding.sendStateView.updateMessageState(message, listener);
        // Each bind sets new listeners, replacing those of the message the recycled row showed
        // before.
        binding.imageView.setOnClickListener(new VideoSendClickListener(this,message));
        binding.imageView.setOnLongClickListener(new VideoSendLongClickListener(this, message));
    }

}
