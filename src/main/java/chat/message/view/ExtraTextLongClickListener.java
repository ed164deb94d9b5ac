/*
 * Forwards a long click on an extra-text row to the holder's ChatItemActionListener, with the
 * bound message and the clicked view. The listener is read when the click happens, and the method
 * returns false, so the long click is reported as not consumed.
 */
package chat.message.view;

import android.view.View;

import app.message.ChatItemActionListener;
import app.chat.message2.TextBaseMessage;

public final class ExtraTextLongClickListener implements View.OnLongClickListener {
    public final ReceiverExtraTextHolder holder;
    public final TextBaseMessage message;

    public ExtraTextLongClickListener(ReceiverExtraTextHolder holder, TextBaseMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatItemActionListener listener = this.holder.listener;

        if (listener != null) {
            listener.onItemLongClicked(this.message, view);
        }
        return false;
    }
}
