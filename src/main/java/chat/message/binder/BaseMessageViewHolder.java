/*
 * Base class for chat row binders. It converts fixed dp sizes to pixels once, when it is
 * constructed, and offers helpers that pick a bubble background and set padding from a message's
 * class, direction and state. Subclasses call these helpers from their own bind; bind here only
 * defers to the parent adapter. The listener is kept so subclasses can report row actions.
 */
package chat.message.binder;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.message.ChatItemActionListener;
import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import app.chat.model.BaseMessage;
import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;
import app.chat.message2.FileMessage;

public abstract class BaseMessageViewHolder<T, VDB extends ViewDataBinding> extends BaseBinderAdapter<T, VDB> {
    /**
     * These are pixel values from 10, 8 and 6 dp, so they depend on screen density and are
     * computed once per binder.
     */
    public final int verticalPadding;
    public final int horizontalPadding;
    public final int smallPadding;
    public final ChatItemActionListener listener;

    public BaseMessageViewHolder(ChatItemActionListener listener) {
        super();
        DeviceUtils.dpToPx(100);
        verticalPadding = DeviceUtils.dpToPx(10);
        horizontalPadding = DeviceUtils.dpToPx(8);
        smallPadding = DeviceUtils.dpToPx(6);
        this.listener = listener;
    }


    /**
     * Sent bubbles always use the patch background, whatever the message class; only received
     * FileMessage rows get a different background from other received rows.
     */
    public static void setBubbleBackground(ViewGroup clContent, BaseMessage baseMessage, boolean isSend) {
        baseMessage.isSelf();

        int bubbleBgResId;
        if (baseMessage instanceof FileMessage) {
            bubbleBgResId = isSend ? R.drawable.bg_text_msg_patch : R.drawable.bubble_receiver_body_gift;
        } else {
            bubbleBgResId = isSend ? R.drawable.bg_text_msg_patch : R.drawable.bubble_receiver_body;
        }
        clContent.setBackgroundResource(bubbleBgResId);
    }


    @Override
    public void bind(BindingViewHolder<VDB> holder, T item) {
        super.bind(holder, item);
    }

    /**
     * Compound drawables are cleared and the padding is set on every call, so a recycled view
     * keeps no icon or spacing from an earlier bind.
     */
    public final void showAutoStoryTip(TextView autoStoryTipView) {
        Resources resources = App.instance.getResources();
        String tip = resources.getString(R.string.auto_story_tip);
        autoStoryTipView.setText(tip);
        autoStoryTipView.setCompoundDrawables(null, null, null, null);
        autoStoryTipView.setPadding(horizontalPadding, smallPadding, horizontalPadding, smallPadding);
        autoStoryTipView.setVisibility(View.VISIBLE);
    }

    /**
     * Only state 0 gets 10 dp of padding above and below. Every other state, 3 included, resets
     * the padding to zero, which also clears padding left on a recycled row.
     */
    public final void applyBubblePadding(ViewGroup clContent, BaseMessage baseMessage) {

        if (baseMessage.state == 0 || baseMessage.state == 3) {
            if (baseMessage.state == 0) {
                clContent.setPadding(0, verticalPadding, 0, verticalPadding);
            } else {
                clContent.setPadding(0, 0, 0, 0);
            }
        } else {
            clContent.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Uses the same state rule as applyBubblePadding, applied to the message body view instead of
     * the bubble.
     */
    public final void applyMessagePadding(ViewGroup baseBodyView, BaseMessage baseMessage) {
        if (baseMessage.state == 0 || baseMessage.state == 3) {

            if (baseMessage.state == 0) {
                baseBodyView.setPadding(0, verticalPadding, 0, verticalPadding);
            } else {
                baseBodyView.setPadding(0, 0, 0, 0);
            }
        } else {
            baseBodyView.setPadding(0, 0, 0, 0);
        }
    }
}
