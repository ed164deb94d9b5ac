/*
 * Forwards a click on a missed-call bubble, with its message, to the chat item listener of the
 * owning view holder. The listener is read at click time, and nothing happens if it is null.
 */
package chat;

import android.view.View;

import app.message.ChatItemActionListener;
import app.chat.message2.GiftMessage;

public final class MissedCallClickListener implements View.OnClickListener {
    public final MissedCallViewHolder holder;

    public final GiftMessage message;

    public MissedCallClickListener(MissedCallViewHolder holder, GiftMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        ChatItemActionListener listener = holder.listener;
        if (listener != null) {
            listener.onItemClicked(message, view);
        }
    }
}
