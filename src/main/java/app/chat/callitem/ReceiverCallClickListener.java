/*
 * Forwards a tap on a receiver-side call bubble to the delegate's item action listener, along with
 * the message the bubble was bound to. The listener is read from the delegate at tap time, so a
 * listener set after binding still gets the tap.
 */
package app.chat.callitem;

import android.view.View;

import app.chat.message2.RelationMessage;
import app.message.ChatItemActionListener;

public final class ReceiverCallClickListener implements View.OnClickListener {
    public final ReceiverVideoCallDelegate adapter;
    public final RelationMessage message;

    public ReceiverCallClickListener(ReceiverVideoCallDelegate receiverVideoCallDelegate, RelationMessage relationMessage) {
        this.adapter = receiverVideoCallDelegate;
        this.message = relationMessage;
    }

    @Override
    public void onClick(View itemView) {
        // When the delegate has no listener this is null and the tap is ignored.
        ChatItemActionListener actionListener = this.adapter.listener;
        if (actionListener != null) {
            actionListener.onItemClicked(this.message, itemView);
        }
    }
}
