package app.messages.list;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import app.chat.thread.ConversationItem;
import app.databinding.MessageItemBinding;

import com.lorvavan.chat.module.messages.converstions.ConversationListFragment;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

/**
 * A conversation row: the peer's avatar and name and the unread badge. A tap opens the chat, a
 * long press offers deleting it.
 */
public final class ConversationItemBinder<T extends ConversationItem> extends BaseBinderAdapter<T, MessageItemBinding> {

    public final ConversationListFragment fragment;

    public ConversationItemBinder(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_conversation;
    }

    @Override
    public int getVariableId() {
        return 10;
    }

    @Override
    public void bind(BindingViewHolder<MessageItemBinding> holder, T item) {
        super.bind(holder, item);
        if (item.userProfile != null) {
            holder.binding.titleText.setText(item.userProfile.getName());
            GlideUtils.loadRounded(holder.binding.avatar, item.userProfile.getAvatarUrl());
        }
        holder.binding.getRoot().setOnClickListener(v -> fragment.onConversationEvent(item));
        holder.binding.getRoot().setOnLongClickListener(v -> {
            fragment.showDeleteMenu(v, item);
            return true;
        });
    }
}
