/*
 * Receives click, long-click and dismiss events for a chat message; dismissals pass no anchor
 * view.
 */
package app.message;

import android.view.View;

import app.chat.model.BaseMessage;

public interface ChatItemActionListener {

    void onItemClicked(BaseMessage message, View anchor);

    void onItemLongClicked(BaseMessage message, View anchor);

    void onItemDismissed(BaseMessage message);

}
