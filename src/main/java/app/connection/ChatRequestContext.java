/*
 * Event objects are built by these static factories and carry a LoginEvent plus the fields that
 * kind of event uses. LoginEventFilter tests the event's kind, and EventLimiter tests the type of
 * its thread.
 */
package app.connection;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;

/**
 * One event on the chat event stream: its kind and the thread, message or profile it is about.
 */
public class ChatRequestContext {

    public final LoginEvent event;
    public Thread thread;
    public Message message;
    public Object profile;
    /**
     * The two thread factories set this to the same thread as thread; message events leave it
     * null.
     */
    public Thread requestKey;

    public ChatRequestContext(LoginEvent event) {
        this.event = event;
    }

    /**
     * Only thread and message are set; profile, requestKey and anchorStatus stay null.
     */
    public static ChatRequestContext messageAdded(Thread thread, Message message) {
        ChatRequestContext context = new ChatRequestContext(LoginEvent.MessageAdded);
        context.thread = thread;
        context.message = message;
        return context;
    }

    public static ChatRequestContext forMessage(Thread thread, Message message) {
        // Same as messageAdded.
        return messageAdded(thread, message);
    }

    public static ChatRequestContext threadCreated(Thread thread) {
        // Uses PrivateThreadAdded, with thread and requestKey both set.
        ChatRequestContext context = new ChatRequestContext(LoginEvent.PrivateThreadAdded);
        context.thread = thread;
        context.requestKey = thread;
        return context;
    }

    public static ChatRequestContext threadUpdated(Thread thread) {
        ChatRequestContext context = new ChatRequestContext(LoginEvent.ThreadDetailsUpdated);
        context.thread = thread;
        context.requestKey = thread;
        return context;
    }

    public static ChatRequestContext wrap(Thread thread) {
        // Same as threadUpdated, so it always yields ThreadDetailsUpdated.
        return threadUpdated(thread);
    }

    /** The anchor status an AnchorStatusNotify event carries. */
    public anchor.AnchorStatusInfo anchorStatus;
}
