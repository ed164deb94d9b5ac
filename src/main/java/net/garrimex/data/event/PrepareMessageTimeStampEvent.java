package net.garrimex.data.event;

/**
 * Posted on the EventBus when a message's time stamp row is to be prepared in the open chat.
 */
public class PrepareMessageTimeStampEvent {
    public final long timeStamp;

    public PrepareMessageTimeStampEvent(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
