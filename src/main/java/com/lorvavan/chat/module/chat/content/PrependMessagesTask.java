/*
 * Runnable, posted by startChatStream, that puts a history page on top of the fragment's list. It
 * drops the current first item, runs the page through addTimeDividers, inserts the result at index
 * 0 with a range-insert notice, and sets the scroll listener's isLoading back to false.
 */
package com.lorvavan.chat.module.chat.content;

import chat.message.binder.ChatMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PrependMessagesTask implements Runnable {
    public final AbsMessageFragment fragment;

    public final List messages;

    public PrependMessagesTask(AbsMessageFragment messageFragment, List list) {
        this.fragment = messageFragment;
        this.messages = list;
    }

    @Override
    public final void run() {
        ChatMessageAdapter adapter = fragment.messageAdapter;
        adapter.getItems().remove(0); // Drop the first list item before prepending
        adapter.notifyItemRemoved(0);

        adapter = fragment.messageAdapter;
        ArrayList items = fragment.addTimeDividers(messages);
        adapter.getItems().addAll(0, items);
        adapter.notifyItemRangeInserted(0, items.size());

        fragment.scrollListener.isLoading = false;
    }
}
