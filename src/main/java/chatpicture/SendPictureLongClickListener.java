/*
 * Long-click handler for a sent picture that forwards the message and clicked view to the
 * delegate's listener if one is set.
 */
package chatpicture;

import android.view.View;

import app.chat.message2.ImageMessage;
import app.message.ChatItemActionListener;

public final class SendPictureLongClickListener implements View.OnLongClickListener {
    public final SendPictureDelegate delegate;
    public final ImageMessage message;

    public SendPictureLongClickListener(SendPictureDelegate sendPictureDelegate, ImageMessage imageMessage) {
        this.delegate = sendPictureDelegate;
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
