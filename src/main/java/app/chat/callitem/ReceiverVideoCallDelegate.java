/*
 * Binds an incoming video-call record in the chat list. It picks the bubble title from the call
 * outcome held in the message's user field. It then attaches tap and long-press handlers to the
 * bubble and applies receiver-side background and padding. super.bind runs first, so the base
 * holder's own setup is done before this class sets the title, listeners and styling.
 */
package app.chat.callitem;

import android.content.res.Resources;

import app.binding.BindingViewHolder;
import chat.message.binder.BaseMessageViewHolder;
import app.chat.message2.RelationMessage;
import app.databinding.FrameTextBinding5;

import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.utility.TimeFormatter;
import com.parau.pro.videochat.R;

public final class ReceiverVideoCallDelegate extends BaseMessageViewHolder<RelationMessage, FrameTextBinding5> {
    public ReceiverVideoCallDelegate(AbsMessageFragment absMessageFragment) {
        super(absMessageFragment);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_video_call;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final void bind(BindingViewHolder<FrameTextBinding5> bindingViewHolder, RelationMessage messageWrapper) {
        super.bind(bindingViewHolder, messageWrapper);
        Resources resources = bindingViewHolder.itemView.getContext().getResources();
        // The call outcome decides the title. Outcomes not listed here, such as NO_ANSWER or
        // PEER_BUSY, leave whatever text the title view already holds.
        switch (messageWrapper.user) {
            case CONNECTION_FAILED:
                bindingViewHolder.binding.title.setText(R.string.call_connect_failed);
                break;
            case CONNECT_INCOMING:
                // The localized connected label is followed directly by the elapsed time formatted
                // from the message timestamp. No separator is added here.
                String text = resources.getString(R.string.connected) + TimeFormatter.formatElapsed(messageWrapper.timestamp);
                bindingViewHolder.binding.title.setText(text);
                break;
            case MISSED:
                bindingViewHolder.binding.title.setText(R.string.missed_calls);
                break;
            case SELF_CANCEL:
            case PEER_CANCELLED:
                bindingViewHolder.binding.title.setText(R.string.canceled);
                break;
            case PEER_REJECTED:
            case SELF_REJECTED:
                bindingViewHolder.binding.title.setText(R.string.call_rejected);
                break;
            default:
                break;
        }
        FrameTextBinding5 binding = bindingViewHolder.binding;
        binding.contentLayout.setOnClickListener(new ReceiverCallClickListener(this, messageWrapper));
        binding.contentLayout.setOnLongClickListener(new ReceiverCallLongClickListener(this, messageWrapper));
        binding.contentLayout.setOnClickListener(new ReceiverCallRebindClickListener(this, messageWrapper));
        // false selects the receiver-side bubble style, where the sender delegate passes true.
        // Padding is applied to the outer frame, not to the bubble.
        BaseMessageViewHolder.setBubbleBackground(binding.contentLayout, messageWrapper, false);
        applyBubblePadding(binding.frame, messageWrapper);
    }
}
