/*
 * Shows a received system chat message to the user and marks it read. Each ChatEvent is turned
 * into a ChatMessage, and any message dialog the activity already holds is dismissed. The
 * message's action then chooses between the activity entry dialog and a non-cancelable
 * ManagerMessageDialog carrying the title, body and action. When the event has a stored message
 * and a thread, the message is saved as read and a thread-details update is pushed onto the shared
 * event source.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.text.TextUtils;

import co.weldania.core.dao.DaoCore;

import activity.ActivityEntry;
import app.message.ChatEntryHelper;
import app.message.MessageDialogCallback;
import app.message.MessageLayoutHelper;
import chat.MessageFactory;
import chat.message.ChatMessage;
import com.lorvavan.chat.module.dialog.ManagerMessageDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import app.chat.event.ChatEvent;
import com.lorvavan.chat.module.api.ApiClient;
import app.chat.message2.SystemMessage;

public final class SystemMessageConsumer implements Consumer {
    public final HomeActivity activity;

    public SystemMessageConsumer (HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object message) throws Exception {
        ChatEvent event = (ChatEvent)message;
        ChatMessage chatMessage = MessageFactory.create(event.message);
        if  (activity.messageDialog != null) {
            // Dismissing first keeps only one message dialog on screen. On the a5 path the old
            // reference stays in messageDialog, since only the other path replaces it.
            activity.messageDialog.dismiss();
        }
        // The cast requires every event reaching this consumer to build a SystemMessage.
        SystemMessage systemMessage = (SystemMessage)chatMessage;
        if (TextUtils.equals(systemMessage.action, "a5")) {
            // "a5" messages open the current activity entry
            ActivityEntry entry = ChatEntryHelper.entryStore;
            // With no current entry store, nothing is shown for an a5 message, but the read
            // marking below still runs.
            if (entry != null && activity instanceof RxAppCompatActivity) {
                MessageLayoutHelper.showEntryDialog(activity, entry.info.entryKey,
                        new MessageDialogCallback(entry, activity, systemMessage.content));
            }
        } else {
            ManagerMessageDialog dialog = new ManagerMessageDialog();
            dialog.activity = activity;
            Bundle bundle = new Bundle();
            bundle.putString("title", systemMessage.title);
            bundle.putString("body", systemMessage.content);
            bundle.putString("action", systemMessage.action);
            dialog.setArguments(bundle);
            // Storing the dialog lets the next message dismiss it before showing its own.
            activity.messageDialog = dialog;
            activity.messageDialog.setCancelable(false);
            activity.messageDialog.show(activity.getSupportFragmentManager(), "SuccessManagerMessageDialog");
        }

        if (chatMessage.getMessage() != null && event.thread != null) {
            chatMessage.getMessage().setIsRead(true);
            DaoCore.daoSession.getMessageDao().update(chatMessage.getMessage());
            // The update event lets other subscribers refresh the thread once its message is saved
            // as read.
            ApiClient.events().source().onNext(ChatEvent.threadDetailsUpdated(event.thread));
        }
    }
}
