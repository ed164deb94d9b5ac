/*
 * Forwards a tap on a receiver-side call bubble to the delegate's item action listener, along with
 * the bound message. It reads the listener from the delegate when the tap happens, so a listener
 * set after binding is used.
 */
package app.chat.callitem;

import android.view.View;

import app.chat.message2.RelationMessage;
import app.message.ChatItemActionListener;

public final class ReceiverCallRebindClickListener implements View.OnClickListener {
    public final ReceiverVideoCallDelegate adapter;
    public final RelationMessage message;

    public ReceiverCallRebindClickListener(ReceiverVideoCallDelegate receiverVideoCallDelegate, RelationMessage relationMessage) {
        this.adapter = receiverVideoCallDelegate;
        this.message = relationMessage;
    }

    @Override
    public void onClick(View itemView) {
        // Null means the delegate has no listener, and the tap then does nothing.
        ChatItemActionListener actionListener = this.adapter.listener;
        if (actionListener != null) {
            actionListener.onItemClicked(this.message, itemView);
        }
    }
}
