/*
 * Binds a chat thread from an RxJava stream to the video chat presenter. The thread is filled as
 * the conversation of the presenter's account, the presenter joins the page manager's listeners,
 * and that account becomes the chat manager's current thread.
 */
package com.lorvavan.chat.module.live.present;

import io.reactivex.functions.Consumer;

import app.chat.message.ChatManager;
import co.weldania.core.dao.Thread;
import app.db.ChatMessageHelper;

public final class ChatThreadConsumer implements Consumer
{
    public final VideoChatPresenter presenter;

    public ChatThreadConsumer(final VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object chatThread) throws Exception {
        final Thread thread = (Thread)chatThread;
        final VideoChatPresenter presenter = this.presenter;
        ChatMessageHelper.fillConversation(thread, presenter.account);
        // Registration runs again on every accepted thread.
        ChatManager.getInstance().getPageManager().listeners.add(presenter);
        ChatManager.getInstance().currentThread = presenter.account;
    }
}
