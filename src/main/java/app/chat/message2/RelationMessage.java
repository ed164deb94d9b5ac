package app.chat.message2;

import v1.CallEndReason;
import app.chat.model.BaseMessage;

public final class RelationMessage extends BaseMessage {

    /**
     * callDuration stays -1 until it is assigned.
     */
    public long callDuration = -1;

    public CallEndReason user;
}
