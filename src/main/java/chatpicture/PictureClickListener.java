package chatpicture;

import android.view.View;

import app.chat.message2.ImageMessage;

import app.binding.BindingViewHolder;

/**
 * Click handler for a received picture. It reads the delegate's listener at click time, stores the
 * holder as the item view's tag, then forwards the message and item view.
 */
public final class PictureClickListener implements View.OnClickListener {

    public final ReceiverPictureDelegate delegate;
    public final BindingViewHolder holder;
    public final ImageMessage message;

    public PictureClickListener(ReceiverPictureDelegate receiverPictureDelegate, BindingViewHolder bindingViewHolder, ImageMessage imageMessage) {
        this.delegate = receiverPictureDelegate;
        this.holder = bindingViewHolder;
        this.message = imageMessage;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens while the delegate has no listener.
        if (delegate.listener != null) {
            holder.itemView.setTag(holder);
            delegate.listener.onItemClicked(message, holder.itemView);
        }
    }
}
