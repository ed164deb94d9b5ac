package com.lorvavan.chat.module.messages.converstions;

import android.view.View;

import app.chat.thread.ConversationItem;

import com.lorvavan.chat.module.dialog.ViewLinkListener;

/**
 * The delete entry of a conversation's popup menu: closes the menu and removes the conversation
 * with its peer, from the list and from the store.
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
        // the stored thread and its messages go too, so a later load does not list it again
        co.weldania.core.dao.DaoCore.daoSession.getMessageDao().queryBuilder()
                .where(co.weldania.core.dao.MessageDao.Properties.ThreadId.eq(conversation.threadId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        co.weldania.core.dao.DaoCore.daoSession.getThreadDao().deleteByKeyInTx(conversation.threadId);
        try {
            new ViewLinkListener(conversation.jid).run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
