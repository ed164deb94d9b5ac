/*
 * Passes a long click on a sent message's time view to the holder's ChatItemActionListener, read
 * at click time, along with the bound message; returning false leaves the long click unconsumed.
 */
package chat.message.view;

import android.view.View;

import app.message.ChatItemActionListener;
import app.chat.message2.TextBaseMessage;

public final class SendTextLongClickListener implements View.OnLongClickListener {
    public final SendTextHolder holder;
    public final TextBaseMessage message;

    public SendTextLongClickListener(SendTextHolder holder, TextBaseMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatItemActionListener listener = this.holder.listener;
        if (listener != null) {
            listener.onItemLongClicked(message, view);
        }
        return false;
    }
}
