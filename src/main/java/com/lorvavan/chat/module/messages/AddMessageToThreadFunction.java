/*
 * Works as an RxJava function that takes a loaded chat thread and returns that same thread after
 * adding one message whose sender is the user matching the stored id. The user is looked up in the
 * local store first, then through ConversationService. When neither lookup finds a user, no
 * message is created, no event is posted, and the thread comes back unchanged. After the message
 * is added to the thread, two events go out on the ConversationService bus: a thread update first,
 * then a message-added event.
 */
package com.lorvavan.chat.module.messages;

import io.reactivex.functions.Function;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;
import co.weldania.core.dao.UserDao;

import app.codec.ConversationService;
import app.connection.ChatRequestContext;



import java.util.UUID;

//向对话中添加一条来自该用户的图文消息，并发送刷新事件
public final class AddMessageToThreadFunction implements Function {
    public final String userJid;
    public final String messageText;
    public final String webUrl;
    public final String imageUrl;
    public final String messageTitle;

    public AddMessageToThreadFunction(String userJid, String messageText, String webUrl, String imageUrl, String messageTitle) {
        this.userJid = userJid;
        this.messageText = messageText;
        this.webUrl = webUrl;
        this.imageUrl = imageUrl;
        this.messageTitle = messageTitle;
    }

    @Override
    public final Object apply(Object loadedThread) {
        String jid = userJid;
        String messageText = this.messageText;
        String webUrl = this.webUrl;
        String imageUrl = this.imageUrl;
        String messageTitle = this.messageTitle;
        // The cast throws ClassCastException if the upstream emits anything other than a Thread.
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) loadedThread;
        // A local lookup by entity id is tried first; the service lookup runs only when it returns
        // null.
        User peerUser = DaoCore.fetchEntityWithProperty(User.class, UserDao.Properties.EntityID, jid);
        if (peerUser == null) {
            peerUser = ConversationService.getInstance().loadUserFromJid(jid);
        }
        if (peerUser != null) {
            Message message = new Message();
            DaoCore.createEntity(message);
            message.setSender(peerUser);
            message.setStatus(2);
            message.setTextString(messageText);
            message.setDelivered(0);
            message.setDate(new org.joda.time.DateTime(System.currentTimeMillis()));
            // Each call gets a fresh random UUID, so repeated calls with identical text still
            // produce distinct messages.
            message.setEntityID(UUID.randomUUID().toString());
            message.setType(302);
            message.setIsRead(false);

            // Any exception from these four keys is printed and swallowed, so the message is still
            // added with whichever keys were set before the failure.
            try {
                message.setValueForKey(webUrl, "webUrl");
                message.setValueForKey(imageUrl, "imageUrl");
                message.setValueForKey(messageTitle, "messageTitle");
                message.setValueForKey(messageText, "messageText");
            } catch (Exception e) {
                e.printStackTrace();
            }
            thread.addMessage(message);
            ConversationService.bus().source().onNext(ChatRequestContext.threadUpdated(thread));
            // Built from message.getThread(), which is read only after addMessage has run.
            ChatRequestContext messageEvent = ChatRequestContext.messageAdded(message.getThread(), message);
            ConversationService.bus().source().onNext(messageEvent);
        }
        // The input thread is always returned, whether or not a message was added.
        return thread;
    }
}
