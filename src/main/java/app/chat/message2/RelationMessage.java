package app.chat.message2;

import v1.CallEndReason;
import app.chat.model.BaseMessage;

public final class RelationMessage extends BaseMessage {

    /**
     * timestamp stays -1 until it is assigned.
     */
    public long timestamp = -1;

    public CallEndReason user;
}
