/*
 * Runnable that replaces the first row of the fragment's message adapter with a page of messages
 * that has time dividers added, then lets the scroll listener load again.
 */
package com.lorvavan.chat.module.chat.content;

import java.util.List;

import chat.message.binder.ChatMessageAdapter;

public final class MessagePrependTask implements Runnable {
    public final AbsMessageFragment fragment;
    public final List messages;

    public MessagePrependTask(AbsMessageFragment fragment, List list) {
        this.fragment = fragment;
        this.messages = list;
    }

    @Override
    public final void run() {
        // The first row is removed and notified before the insert, so the new rows start at index
        // 0.
        this.fragment.messageAdapter.getItems().remove(0);
        this.fragment.messageAdapter.notifyItemRemoved(0);
        final ChatMessageAdapter adapter = this.fragment.messageAdapter;
        final List restMessages = this.fragment.addTimeDividers(this.messages);
        adapter.getItems().addAll(0, restMessages);
        adapter.notifyItemRangeInserted(0, restMessages.size());
        // Cleared only after the insert, so the next page load cannot start while this one is
        // still being applied.
        this.fragment.scrollListener.isLoading = false;
    }
}
