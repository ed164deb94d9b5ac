/*
 * Failure handler for a received-picture download. It hands the message, the holder, the message's
 * own url and the bind-time loaded flag to ReceiverPictureDelegate.bindPicture, which does the
 * stale-row and view checks. The constructor takes the message first, unlike the field order.
 */
package chatpicture;

import io.reactivex.functions.Consumer;
import app.chat.message2.ImageMessage;

import app.binding.BindingViewHolder;

public final class PicReloadConsumer implements Consumer {
    public final ReceiverPictureDelegate delegate;
    public final BindingViewHolder holder;
    public final ImageMessage message;
    public final boolean loaded;

    public PicReloadConsumer(ImageMessage imageMessage, ReceiverPictureDelegate receiverPictureDelegate, BindingViewHolder bindingViewHolder, boolean loaded) {
        this.delegate = receiverPictureDelegate;
        this.holder = bindingViewHolder;
        this.message = imageMessage;
        this.loaded = loaded;
    }

    @Override
    public void accept(Object value) {
        // The error is cast but not otherwise used; any failure leads to the same fallback.
        Throwable error = (Throwable) value;
        ReceiverPictureDelegate receiverPictureDelegate = this.delegate;
        BindingViewHolder bindingViewHolder = this.holder;
        ImageMessage imageMessage = this.message;
        // Loading failed: fall back to the message's own picture url
        receiverPictureDelegate.bindPicture(imageMessage, bindingViewHolder, imageMessage.url, this.loaded);
    }
}
