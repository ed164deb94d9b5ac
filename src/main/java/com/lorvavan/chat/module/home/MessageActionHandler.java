/*
 * Handles an incoming action message from the chat stream by showing a dialog, then marks the
 * stored message as read. Any manager dialog already open is dismissed first, so only one is shown
 * at a time. An extra of "a5" opens the activity dialog for the current main entry. Any other
 * extra opens a non-cancelable manager message dialog, whose callbacks go to the activity.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.text.TextUtils;

import app.chat.message2.ActionMessage;
import app.chat.message.MessageUtils;
import co.weldania.core.dao.DaoCore;
import com.lorvavan.chat.module.dialog.ManagerMessageDialogFragment;
import app.codec.ConversationService;
import app.chat.model.BaseMessage;
import home.dialog.ActivityDialogConsumer;
import home.dialog.ActivityDialogs;
import home.dialog.EntryHolder;
import home.dialog.MainActivityEntry;
import app.connection.ChatRequestContext;
public final class MessageActionHandler implements Consumer {

    public final HomeActivity activity;

    public MessageActionHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object requestContext)
            throws Exception {
        ChatRequestContext context = (ChatRequestContext) requestContext;
        // The input must be a ChatRequestContext whose message converts to an ActionMessage, or
        // the casts throw.
        BaseMessage message = MessageUtils.convertMessage(context.message);
        if (activity.messageDialog != null) {
            activity.messageDialog.dismiss();
        }
        ActionMessage actionMessage = (ActionMessage) message;
        if (TextUtils.equals(actionMessage.extra, "a5")) {
            MainActivityEntry mainEntry = EntryHolder.main;
            // When no main entry is loaded, no dialog opens for this extra, but the message is
            // still marked read.
            if (mainEntry != null) {
                ActivityDialogs.showActivityDialog(activity, mainEntry.getMainEntry().image, new ActivityDialogConsumer(mainEntry, activity, actionMessage.title));
            }
        } else {
            ManagerMessageDialogFragment dialog = new ManagerMessageDialogFragment();
            dialog.callback = activity;
            Bundle bundle = new Bundle();
            // The fields shift keys here: the action goes in as "title", the title as "body", and
            // the extra as "action".
            bundle.putString("title", actionMessage.action);
            bundle.putString("body", actionMessage.title);
            bundle.putString("action", actionMessage.extra);
            dialog.setArguments(bundle);
            // Stored on the activity so the next action message can dismiss it.
            activity.messageDialog = dialog;
            dialog.setCancelable(false);
            activity.messageDialog.show(activity.getSupportFragmentManager(), "SuccessManagerMessageDialog");
        }

        // Marking read needs both a stored message and a request key. The update is saved through
        // the DAO, then the key is pushed into the conversation stream so listeners refresh.
        if (message.getMessage() != null && context.requestKey != null) {
            // 将对应消息设置为已读
            message.getMessage().setIsRead(Boolean.TRUE);
            DaoCore.daoSession.getMessageDao().update(message.getMessage());
            ConversationService.getInstance().source().onNext(ChatRequestContext.wrap(context.requestKey));
        }
    }
}
