package app.messages.list;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;

import app.chat.thread.ConversationItem;
import app.chat.thread.GroupConversationItem;
import app.chat.thread.PrivateConversationItem;

import com.lorvavan.chat.module.messages.converstions.ConversationListFragment;

/**
 * The conversation list: one row per conversation, in a list the fragment adds to and sorts in
 * place.
 */
public class MessageListAdapter extends MultiTypeAdapter {

    public MessageListAdapter(ConversationListFragment fragment) {
        setItems(new ArrayList<>());
        register(ConversationItem.class, new ConversationItemBinder<>(fragment));
        register(PrivateConversationItem.class, new AllHistoryItemBinder());
        register(GroupConversationItem.class, new ConversationItemBinder<>(fragment));
    }
}
