package db;

import activity.ChatEntry;

/**
 * A model carrying the chat entry (small entry) of an activity.
 */
public interface ChatEntryModel {
    boolean isChatEntryShown();

    ChatEntry getChatEntry();
}
