/*
 * Binds a gift message into the received video-call layout, which shows a localized "missed calls"
 * title. Click and long click on the content area are forwarded through the holder's listener. The
 * bubble background and frame padding then come from the shared message base class.
 */
package chat;

import android.content.Context;

import app.binding.BindingViewHolder;
import chat.message.binder.BaseMessageViewHolder;
import app.databinding.FrameTextBinding5;
import app.chat.message2.GiftMessage;

import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.parau.pro.videochat.R;

public final class MissedCallViewHolder extends BaseMessageViewHolder<GiftMessage, FrameTextBinding5> {

    public MissedCallViewHolder(AbsMessageFragment fragment) {
        super(fragment);
    }

    /**
     * View type 0 separates this row from other chat message holders, such as the story holder's
     * 38.
     */
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_video_call;
    }

    @Override
    public final void bind(BindingViewHolder<FrameTextBinding5> holder, GiftMessage message) {
        // The base bind runs first, so the listener wiring below is applied on top of any shared
        // setup.
        super.bind(holder, message);
        FrameTextBinding5 binding = holder.binding;
        Context context = holder.itemView.getContext();

        binding.title.setText(context.getResources().getString(R.string.missed_calls));
        binding.contentLayout.setOnClickListener(new MissedCallClickListener(this, message));
        binding.contentLayout.setOnLongClickListener(new MissedCallLongClickListener(this, message));
        setBubbleBackground(binding.contentLayout, message, false);
        applyBubblePadding(binding.frame, message);
    }
}
