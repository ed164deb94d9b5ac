/*
 * Callback contract for being told that a conversation item was updated or deleted.
 */
package app.session2;

import app.chat.thread.ConversationItem;

public interface ThreadListener {
    void onThreadUpdated(ConversationItem thread);

    void onThreadDeleted(ConversationItem thread);
}
