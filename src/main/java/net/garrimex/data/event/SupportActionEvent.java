package net.garrimex.data.event;

/**
 * Posted on the EventBus to change the support entry of the chat screen: the action (1001 show,
 * 1002 reset) and, for 1001, which entry (1006, 1007).
 */
public class SupportActionEvent {
    public final int action;
    public final int extra;

    public SupportActionEvent(int action) {
        this(action, 0);
    }

    public SupportActionEvent(int action, int extra) {
        this.action = action;
        this.extra = extra;
    }
}
