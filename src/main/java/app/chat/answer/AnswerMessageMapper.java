/*
 * Rx mapping step that records a chosen answer as a local outgoing text message in a conversation
 * thread. It finds the other participant, builds a Message tagged with step and identify name,
 * appends it to the thread, and publishes message-added and thread-updated events on the
 * conversation bus. When a padding listener is present it also converts the message for display,
 * sets its language from the partner's profile, starts translation and pushes it into the open
 * fragment. The input thread is returned on every path.
 */
package app.chat.answer;

import android.text.TextUtils;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;

import app.codec.ConversationService;
import app.session.SessionManager;
import app.chat.message.MessageUtils;

import app.chat.thread.ConversationItem;

import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
import com.lorvavan.chat.module.chat.content.user.ListPaddingUpdater;

import org.joda.time.DateTime;

import app.connection.ChatRequestContext;

import io.reactivex.functions.Function;

import java.util.UUID;

import app.chat.model.BaseMessage;

import translate.TranslatableMessage;
import translate.TranslateManager;

public final class AnswerMessageMapper implements Function {
    public final String text;
    public final int step;
    public final String identifyName;
    public final ListPaddingUpdater listener;

    public AnswerMessageMapper(String text, int step, String identifyName, ListPaddingUpdater listener) {
        this.text = text;
        this.step = step;
        this.identifyName = identifyName;
        this.listener = listener;
    }

    @Override
    public final Object apply(Object o) {
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) o;
        // A null thread is passed straight through and no message is created.
        if(thread == null){
            return thread;
        }

        // The other participant is the first thread user whose entity id differs from the current
        // session id; a thread holding only the current user produces no message.
        User userTheOther = thread.getUsers()
                .stream()
                .filter(user -> !TextUtils.equals(user.getEntityID(), SessionManager.getCurrentJid()))
                .findFirst()
                .orElse(null);
        if (userTheOther == null) {
            return thread;
        }
        Message message = new Message();
        DaoCore.createEntity(message);
        message.setSender(ConversationService.currentUser());

        message.setStatus(2);
        message.setTextString(text);
        message.setDelivered(0);
        message.setDate(new DateTime(System.currentTimeMillis()));
        message.setEntityID(UUID.randomUUID().toString());
        message.setType(0);
        message.setCategoryID(1);

        // Step and identify name are stored as keyed values under the same keys that
        // MessageChoiceData.load reads back.
        message.setValueForKey(String.valueOf(step), "step");
        message.setValueForKey(identifyName, "identify_name");
        message.setIsRead(true);

        thread.addMessage(message);

        ChatRequestContext addedContext = ChatRequestContext.messageAdded(message.getThread(), message);

        ConversationService.bus().source().onNext(addedContext);

        ChatRequestContext updatedContext = ChatRequestContext.threadUpdated(thread);
        ConversationService.bus().source().onNext(updatedContext);

        if(listener != null){

            BaseMessage messageApp;
            // A conversion failure ends UI delivery early, but the message and both bus events
            // above are already recorded.
            try {
                messageApp = MessageUtils.convertMessage(addedContext.message);
            } catch (Exception ignored) {
                return thread;
            }

            MessageUserFragment fragment = listener.fragment;
            // Translation or fragment errors are swallowed so the thread still reaches the
            // subscriber.
            try {
                if(messageApp instanceof TranslatableMessage){
                    ConversationItem holder = fragment.chatThreadHolder;
                    if (holder != null) {
                        UserProfile profile = holder.userProfile;
                        if (profile != null) {
                            ((TranslatableMessage)messageApp).setLanguage(profile.getLanguage());
                        }
                    }
                    TranslateManager.getInstance().translate((TranslatableMessage)messageApp);
                }

                fragment.onMessageReceived(addedContext.thread, messageApp);
            } catch (Exception ignored) {
            }
        }
        return thread;
    }
}
