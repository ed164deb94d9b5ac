/*
 * Binds a received missed-call bubble. It sets a fixed title and sends taps and long presses to
 * the shared action listener. It then lets the base holder style the bubble background and
 * padding.
 */
package app.chat.item;

import com.parau.pro.videochat.R;

import app.binding.BindingViewHolder;
import chat.message.binder.BaseMessageViewHolder;
import app.chat.message2.PlaceholderMessage;
import app.databinding.FrameTextBinding5;
import app.message.ChatItemActionListener;

public final class MissedCallItemBinder extends BaseMessageViewHolder<PlaceholderMessage, FrameTextBinding5> {
    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_video_call;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final void bind(BindingViewHolder<FrameTextBinding5> holder, PlaceholderMessage item) {
        super.bind(holder, item);

        // Every item gets the same missed-calls string, and nothing from the message itself is
        // shown.
        holder.binding.title.setText(holder.itemView.getContext().getResources().getString(R.string.missed_calls));
        // New listeners are made on every bind, so a recycled view reports the item it now shows
        // and not one it held before.
        holder.binding.contentLayout.setOnClickListener(new ItemClickListener(this, item));
        holder.binding.contentLayout.setOnLongClickListener(new ItemLongClickListener(this, item));

        setBubbleBackground(holder.binding.contentLayout, item, false);
        applyBubblePadding(holder.binding.frame, item);
    }

    public MissedCallItemBinder(ChatItemActionListener listener) {
        super(listener);
    }
}
