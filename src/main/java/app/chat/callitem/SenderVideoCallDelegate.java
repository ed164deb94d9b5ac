/*
 * Binds an outgoing video-call record in the chat list. It first attaches tap and long-press
 * handlers to the right-hand bubble. It then fills the top line with the call outcome and, for
 * unanswered, offline and busy outcomes, shows a hint line below it. Sender-side bubble background
 * and padding are applied last, after the text is set.
 */
package app.chat.callitem;

import android.content.res.Resources;
import android.view.View;

import app.binding.BindingViewHolder;
import chat.message.binder.BaseMessageViewHolder;
import app.chat.message2.RelationMessage;
import app.databinding.ThreeColumnBinding;
import app.message.ChatItemActionListener;

import com.lorvavan.chat.utility.TimeFormatter;
import com.parau.pro.videochat.R;

public final class SenderVideoCallDelegate extends BaseMessageViewHolder<RelationMessage, ThreeColumnBinding> {
    public SenderVideoCallDelegate(ChatItemActionListener chatItemActionListener) {
        super(chatItemActionListener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_send_video_call;
    }

    @Override
    public final int getVariableId() {
        return 38;
    }

    @Override
    public final void bind(BindingViewHolder<ThreeColumnBinding> bindingViewHolder, RelationMessage messageWrapper) {
        super.bind(bindingViewHolder, messageWrapper);
        ThreeColumnBinding threeColumnBinding = bindingViewHolder.binding;
        threeColumnBinding.rightContainer.setOnClickListener(new SenderCallClickListener(this, messageWrapper));
        threeColumnBinding.rightContainer.setOnLongClickListener(new SenderCallLongClickListener(this, messageWrapper));
        // The hint line is hidden up front, and only the NO_ANSWER, PEER_OFFLINE and PEER_BUSY
        // branches make it visible again. A recycled row that showed a hint for an earlier message
        // therefore does not keep it for other outcomes.
        threeColumnBinding.bottomText.setVisibility(View.GONE);
        Resources resources = bindingViewHolder.itemView.getContext().getResources();
        switch (messageWrapper.user) {
            case SELF_CANCEL:
            case PEER_CANCELLED:
                threeColumnBinding.topText.setText(R.string.canceled);
                break;
            case PEER_REJECTED:
            case SELF_REJECTED:
                threeColumnBinding.topText.setText(R.string.call_rejected);
                break;
            case NO_ANSWER:
                threeColumnBinding.bottomText.setVisibility(View.VISIBLE);
                threeColumnBinding.bottomText.setText(R.string.call_tip_no_answer);
                threeColumnBinding.topText.setText(R.string.no_answer);
                break;
            // Offline reuses the no-answer title and differs from NO_ANSWER only in its hint text.
            case PEER_OFFLINE:
                threeColumnBinding.bottomText.setVisibility(View.VISIBLE);
                threeColumnBinding.bottomText.setText(R.string.call_tip_offline);
                threeColumnBinding.topText.setText(R.string.no_answer);
                break;
            case PEER_BUSY:
                threeColumnBinding.bottomText.setVisibility(View.VISIBLE);
                threeColumnBinding.bottomText.setText(R.string.call_tip_busy);
                threeColumnBinding.topText.setText(R.string.call_status_busy);
                break;
            case CONNECT_OUTGOING:
                // Like the receiver side, the connected label is joined directly to the elapsed
                // time formatted from the message timestamp.
                String text = resources.getString(R.string.connected) + TimeFormatter.formatElapsed(messageWrapper.timestamp);
                threeColumnBinding.topText.setText(text);
                break;
            case CONNECTION_FAILED:
                threeColumnBinding.topText.setText(R.string.call_connect_failed);
                break;
            // Outcomes with no branch here, such as MISSED, leave the top text as it already was.
            default:
                break;
        }
        // true selects the sender-side bubble style. Padding goes on the left container rather
        // than on the bubble.
        BaseMessageViewHolder.setBubbleBackground(threeColumnBinding.rightContainer, messageWrapper, true);
        applyMessagePadding(threeColumnBinding.leftContainer, messageWrapper);
    }
}
