/*
 * Long-click handler for a received picture that forwards the message and clicked view to the
 * delegate's listener when one is set.
 */
package chatpicture;

import android.view.View;

import app.chat.message2.ImageMessage;
import app.message.ChatItemActionListener;

public final class PictureLongClickListener implements View.OnLongClickListener {
    public final ReceiverPictureDelegate delegate;
    public final ImageMessage message;

    public PictureLongClickListener(ReceiverPictureDelegate receiverPictureDelegate, ImageMessage imageMessage) {
        this.delegate = receiverPictureDelegate;
        this.message = imageMessage;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatItemActionListener listener = delegate.listener;
        if (listener != null) {
            listener.onItemLongClicked(message, view);
        }
        // False leaves the long press unconsumed.
        return false;
    }
}
