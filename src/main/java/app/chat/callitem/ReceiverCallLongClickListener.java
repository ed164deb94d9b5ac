/*
 * Forwards a long press on a receiver-side call bubble to the delegate's item action listener,
 * along with the bound message. The listener is looked up on each press, not captured at bind
 * time. Returning true after forwarding tells Android the press was consumed, so the same press
 * does not also produce a click.
 */
package app.chat.callitem;

import android.view.View;

import app.chat.message2.RelationMessage;
import app.message.ChatItemActionListener;

public final class ReceiverCallLongClickListener implements View.OnLongClickListener {
    public final ReceiverVideoCallDelegate adapter;
    public final RelationMessage message;

    public ReceiverCallLongClickListener(ReceiverVideoCallDelegate receiverVideoCallDelegate, RelationMessage relationMessage) {
        this.adapter = receiverVideoCallDelegate;
        this.message = relationMessage;
    }

    @Override
    public final boolean onLongClick(View itemView) {
        ChatItemActionListener actionListener = this.adapter.listener;
        if (actionListener != null) {
            actionListener.onItemLongClicked(this.message, itemView);
            return true;
        }
        // False when no listener is set, so the long press is reported as not consumed.
        return false;
    }
}
