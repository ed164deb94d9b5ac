/*
 * Binds an ActionMessage into this chat row. It sets up the long press, hides the bottom bar and
 * the divider, and shows the time text only when the message has a real action. It then applies
 * the bubble background and padding.
 */
package chatitem;

import android.text.TextUtils;
import android.view.View;

import app.chat.message2.ActionMessage;
import app.databinding.ContentItemBinding;

import chat.message.binder.BaseMessageViewHolder;

import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.parau.pro.videochat.R;

import app.binding.BindingViewHolder;

public final class ChatReceiverManagerItem extends BaseMessageViewHolder<ActionMessage, ContentItemBinding> {
    public ChatReceiverManagerItem(AbsMessageFragment fragment) {
        super(fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_receiver_manager;
    }

    public int getViewType() {
        // Fixed view type for this row layout.
        return 38;
    }

    @Override
    public void bind(BindingViewHolder<ContentItemBinding> holder, ActionMessage item) {
        // The base binding runs first, so the visibility changes below are applied after it.
        super.bind(holder, item);
        ContentItemBinding binding = holder.binding;

        binding.rootLayout.setOnLongClickListener(new ChatLongClickListener(this, item));

        binding.bottomLayout.setVisibility(View.GONE);
        binding.divider.setVisibility(View.GONE);
        // An empty action, or the text null in any case (for example NULL), hides the time.
        if (TextUtils.isEmpty(item.action) ||
                "null".equals(item.action.toLowerCase())) {
            binding.timeText.setVisibility(View.GONE);
        } else {
            binding.timeText.setVisibility(View.VISIBLE);
        }
        setBubbleBackground(binding.rootLayout, item, false);
        applyBubblePadding(binding.actionLayout, item);
    }

}
