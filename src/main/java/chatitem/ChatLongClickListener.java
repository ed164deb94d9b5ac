/*
 * Forwards a long press on a chat row to the adapter's ChatItemActionListener, together with the
 * bound message and the view.
 */
package chatitem;

import android.view.View;

import app.chat.message2.ActionMessage;
import app.message.ChatItemActionListener;

public final class ChatLongClickListener implements View.OnLongClickListener {
    public final ChatReceiverManagerItem adapter;
    public final ActionMessage message;

    public ChatLongClickListener(ChatReceiverManagerItem adapter, ActionMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        // The listener is read at press time, so a listener set after binding still gets the
        // event.
        ChatItemActionListener listener = adapter.listener;
        if(listener != null) {
            listener.onItemLongClicked(message, v);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
