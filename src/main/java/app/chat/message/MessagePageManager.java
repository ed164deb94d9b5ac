package app.chat.message;

import java.util.ArrayList;

/**
 * The open message pages; each hears of received, updated and deleted messages.
 */
public final class MessagePageManager {
    public final ArrayList<MessageCallback> listeners = new ArrayList<>();
}
