package com.lorvavan.chat.module.messages.converstions;

import android.view.View;

import app.chat.thread.ConversationItem;

import com.lorvavan.chat.module.dialog.ViewLinkListener;

/**
 * The delete entry of a conversation's popup menu: closes the menu and removes the conversation
 * with its peer.
 */
public final class DeleteConversationClickListener implements View.OnClickListener {
    public final ConversationListFragment fragment;
    public final ConversationItem conversation;

    public DeleteConversationClickListener(ConversationListFragment fragment, ConversationItem conversation) {
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        if (fragment.menuPopup != null) {
            fragment.menuPopup.dismiss();
        }
        fragment.adapter.getItems().remove(conversation);
        fragment.adapter.notifyDataSetChanged();
        try {
            new ViewLinkListener(conversation.jid).run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
