package app.messages.list;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import app.chat.thread.ConversationItem;
import app.databinding.MessageItemBinding;

import com.lorvavan.chat.module.messages.converstions.ConversationListFragment;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

/**
 * A conversation row: the peer's avatar, name and online dot and the unread badge. A tap opens the chat, a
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
        if (item.userProfile != null && !android.text.TextUtils.equals(item.jid, co.weldania.xmpp.XMPPManager.shared().getPayHelpServiceName())) {
            // a peer whose card the app doesn't hold yet shows under its jid
            holder.binding.titleText.setText(android.text.TextUtils.isEmpty(item.userProfile.getName()) ? item.jid : item.userProfile.getName());
            GlideUtils.loadRounded(holder.binding.avatar, item.userProfile.getAvatarUrl());
        } else if (android.text.TextUtils.equals(item.jid, co.weldania.xmpp.XMPPManager.shared().getPayHelpServiceName())) {
            // the recharge row, or the pay-help thread's row that replaces it when the service writes: named as its page names it
            holder.binding.titleText.setText(R.string.recharge_service_name);
            GlideUtils.loadRounded(holder.binding.avatar, null); // its own placeholder, not a recycled row's picture
        }
        // the last message (a sent text its text, else its preview words), its time and the unread count
        holder.binding.subtitleText.setText(item.contact == null ? ""
                : item.contact.type == app.chat.model.MessageType.SentText ? item.contact.getMessage().getTextString()
                : app.chat.message.MessageUtils.getPreviewText(item.contact));
        holder.binding.captionText.setText(item.contact == null ? ""
                : android.text.format.DateFormat.format("HH:mm", item.contact.timestamp));
        holder.binding.valueText.setText(String.valueOf(item.unreadCount));
        // the peer's online state, as the call-history rows show it
        if (item.onlineStatus != null && item.onlineStatus.state == 1) {
            holder.binding.icon.setImageResource(R.drawable.dot_green);
            holder.binding.icon.setVisibility(android.view.View.VISIBLE);
        } else if (item.onlineStatus != null && item.onlineStatus.state == 2) {
            holder.binding.icon.setImageResource(R.drawable.dot_orange);
            holder.binding.icon.setVisibility(android.view.View.VISIBLE);
        } else {
            holder.binding.icon.setVisibility(android.view.View.GONE);
        }
        holder.binding.getRoot().setOnClickListener(v -> fragment.onConversationEvent(item));
        holder.binding.getRoot().setOnLongClickListener(v -> {
            fragment.showDeleteMenu(v, item);
            return true;
        });
    }
}
