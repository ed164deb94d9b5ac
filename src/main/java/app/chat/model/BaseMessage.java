package app.chat.model;

import app.chat.answer.ChoiceData;
import co.weldania.core.dao.Message;

/**
 * View model of one chat row, made from a stored message by MessageUtils.convertMessage.
 */
public class BaseMessage {
    public MessageType type;
    public SendStatus sendStatus = SendStatus.Nil;
    public String entityId;
    public Message message;
    public long timestamp;
    public boolean played;
    public int categoryId;
    public ChoiceData detail;
    /** the rows read the message's category under this name (1: a story question's choice) */
    public long state;

    public Message getMessage() {
        return message;
    }

    public String getMessageId() {
        return entityId;
    }

    /** A row is the same message as another with its id: the list finds a resent message's row by it. */
    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof BaseMessage && entityId != null && entityId.equals(((BaseMessage) other).entityId);
    }

    @Override
    public int hashCode() {
        return entityId == null ? System.identityHashCode(this) : entityId.hashCode();
    }

    public boolean isSelf() {
        return message != null && message.getSender() != null && message.getSender().isMe();
    }

    /**
     * Times of the neighbouring rows the list links this one to; 0 when not linked.
     */
    public long prevTime;
    public long nextTime;
}
