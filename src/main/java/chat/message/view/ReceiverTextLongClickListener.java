/*
 * Handles a long click on a received text row by passing the bound message and the clicked view to
 * the holder's listener, if one is set at click time; it returns false, leaving the event
 * unconsumed.
 */
package chat.message.view;

import android.view.View;

import app.message.ChatItemActionListener;
import app.chat.message2.TextBaseMessage;

public final class ReceiverTextLongClickListener implements View.OnLongClickListener {
    public final ReceiverTextHolder holder;
    public final TextBaseMessage message;

    public ReceiverTextLongClickListener(ReceiverTextHolder holder, TextBaseMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View v) {
        ChatItemActionListener listener = holder.listener;
        if (listener != null) {
            listener.onItemLongClicked(message, v);
        }
        return false;
    }
}
