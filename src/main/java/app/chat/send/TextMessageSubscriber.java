/*
 * Creates a local text message in a given thread when subscribed, emits it once wrapped in a
 * MessageResponse, then marks it sent and completes. A thread-updated event is published before
 * and after emission, so listeners see the message first at status 1 and then at status 2.
 */
package app.chat.send;

import app.codec.ConversationService;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;

import org.joda.time.DateTime;


import app.connection.ChatRequestContext;

import java.util.UUID;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import responses.MessageResponse;

public final class TextMessageSubscriber implements ObservableOnSubscribe<MessageResponse> {

    public final String text;
    public final co.weldania.core.dao.Thread thread;

    public TextMessageSubscriber(co.weldania.core.dao.Thread thread, String text) {
        this.text = text;
        this.thread = thread;
    }

    @Override
    public final void subscribe(ObservableEmitter<MessageResponse> emitter) throws Exception {

        Message message = new Message();
        DaoCore.createEntity(message);

        message.setSender(ConversationService.currentUser());

        message.setEntityID(UUID.randomUUID().toString());
        message.setDate(new DateTime(System.currentTimeMillis()));
        message.setIsRead(true);
        message.setStatus(1);
        message.setDelivered(1);

        message.setTextString(text);

        message.setType(0);
        message.setCategoryID(100);

        co.weldania.core.dao.Thread thread = this.thread;

        thread.addMessage(message);

        // Both constructor strings are empty; MessageMapper reads only the message field set next.
        MessageResponse response = new MessageResponse("", "");
        response.message = message;
        ConversationService.bus().source().onNext(ChatRequestContext.threadUpdated(thread));

        ObservableEmitter<MessageResponse> loadCallback = emitter;
        loadCallback.onNext(response);

        // Status moves from 1 to 2 and is persisted only after the subscriber has received the
        // response.
        message.setStatus(2);
        DaoCore.updateEntity(message);

        ChatRequestContext threadUpdate = ChatRequestContext.threadUpdated(message.getThread());
        ConversationService.bus().source().onNext(threadUpdate);

        loadCallback.onComplete();

    }
}
