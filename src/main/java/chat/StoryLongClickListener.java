/*
 * Forwards a long press on a story or translation bubble to the owning holder's chat item
 * listener, which is read at press time.
 */
package chat;

import android.view.View;

import app.message.ChatItemActionListener;
import app.chat.message2.TranslateMessageHandler;

public final class StoryLongClickListener implements View.OnLongClickListener {
    public final StoryViewHolder holder;

    public final TranslateMessageHandler message;

    public StoryLongClickListener(StoryViewHolder holder, TranslateMessageHandler message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View v) {
        ChatItemActionListener listener = holder.listener;
        if (listener != null) {
            listener.onItemLongClicked(message, v);
        }
        // False is returned even after forwarding, so the long click is never consumed. This
        // differs from the missed-call listener, which returns true when it forwards.
        return false;
    }
}
