package chat;

import android.view.View;

import app.message.ChatItemActionListener;
import app.chat.message2.GiftMessage;

public final class MissedCallLongClickListener implements View.OnLongClickListener {
    public final MissedCallViewHolder holder;

    public final GiftMessage message;

    public MissedCallLongClickListener(MissedCallViewHolder holder, GiftMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The listener is fetched at click time. The method returns false only without a
        // listener, so a forwarded long click is consumed.
        ChatItemActionListener listener = holder.listener;
        if (listener != null) {
            listener.onItemLongClicked(message, v);
            return true;
        }
        return false;
    }
}
