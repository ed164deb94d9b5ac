/*
 * Callbacks fired when a message arrives in a thread, is changed, or is deleted.
 */
package app.chat.message;

import co.weldania.core.dao.Thread;

import app.chat.model.BaseMessage;

public interface MessageCallback {
    void onMessageReceived(Thread thread, BaseMessage message);

    void onMessageUpdated(BaseMessage message);

    void onMessageDeleted(BaseMessage message);
}
