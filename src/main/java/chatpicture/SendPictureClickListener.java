/*
 * Click handler for a sent picture that forwards the message and the row's item view to the
 * delegate's listener, read at click time. Unlike the received-picture handler, it does not set
 * the item view's tag first.
 */
package chatpicture;

import android.view.View;

import app.chat.message2.ImageMessage;
import app.message.ChatItemActionListener;

import app.binding.BindingViewHolder;

public final class SendPictureClickListener implements View.OnClickListener {

    public final SendPictureDelegate delegate;
    public final ImageMessage message;
    public final BindingViewHolder holder;

    public SendPictureClickListener(SendPictureDelegate sendPictureDelegate, ImageMessage imageMessage, BindingViewHolder bindingViewHolder) {
        this.delegate = sendPictureDelegate;
        this.message = imageMessage;
        this.holder = bindingViewHolder;
    }

    @Override
    public void onClick(View view) {
        ChatItemActionListener listener = delegate.listener;
        // When no listener is set, the click is ignored.
        if (listener != null) {
            listener.onItemClicked(message, holder.itemView);
        }
    }
}
