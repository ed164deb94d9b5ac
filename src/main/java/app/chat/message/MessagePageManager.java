package app.chat.message;

import java.util.ArrayList;

import app.codec.ConversationService;
import app.connection.ChatRequestContext;
import app.connection.LoginEvent;

/**
 * The open message pages; each hears of received, updated and deleted messages. A message added on
 * the chat event stream (one another user sent) is handed to each page as received.
 */
public final class MessagePageManager {
    public final ArrayList<MessageCallback> listeners = new ArrayList<>();

    public MessagePageManager() {
        ConversationService.events().sourceOnMain()
                .filter(event -> event instanceof ChatRequestContext && ((ChatRequestContext) event).event == LoginEvent.MessageAdded)
                // the user's own (a story answer) reaches its page from where it is made
                .filter(event -> ((ChatRequestContext) event).message.getSender() == null || !((ChatRequestContext) event).message.getSender().isMe())
                .subscribe(event -> {
                    ChatRequestContext context = (ChatRequestContext) event;
                    for (MessageCallback listener : new ArrayList<>(listeners)) {
                        // a page that fails on a message does not keep it from the others or end the stream
                        try {
                            listener.onMessageReceived(context.thread, MessageUtils.convertMessage(context.message));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }, Throwable::printStackTrace);
    }
}
