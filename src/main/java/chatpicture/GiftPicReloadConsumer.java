/*
 * Failure handler for a gift-picture download started by AskForGiftPicDelegate. It gives up if the
 * image view or its context is gone, or if the holder is now bound to another message (checked by
 * identity). Otherwise it attaches click listeners and asks ImageBindingAdapter to show the
 * message's own url. The error itself is cast but not used.
 */
package chatpicture;

import io.reactivex.functions.Consumer;
import app.chat.message2.VoiceMessage;
import app.databinding.MultiLayerBinding2;

import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;

import app.binding.BindingViewHolder;

public final class GiftPicReloadConsumer implements Consumer {
    public final AskForGiftPicDelegate delegate;
    public final BindingViewHolder holder;
    public final VoiceMessage message;
    public final boolean loaded;

    public GiftPicReloadConsumer(AskForGiftPicDelegate askForGiftPicDelegate, BindingViewHolder bindingViewHolder, VoiceMessage voiceMessage, boolean loaded) {
        this.delegate = askForGiftPicDelegate;
        this.holder = bindingViewHolder;
        this.message = voiceMessage;
        this.loaded = loaded;
    }

    @Override
    public void accept(Object value) {

        Throwable error = (Throwable) value;
        AskForGiftPicDelegate askForGiftPicDelegate = this.delegate;
        BindingViewHolder bindingViewHolder = this.holder;
        VoiceMessage voiceMessage = this.message;
        boolean loaded = this.loaded;
        // View checks come first so nothing is attached to a view that no longer has a context.
        if (((MultiLayerBinding2) bindingViewHolder.binding).layerImage == null || ((MultiLayerBinding2) bindingViewHolder.binding).layerImage.getContext() == null) {
            return;
        }
        // Reference comparison: a recycled holder maps to a different message object, so this late
        // result is dropped.
        if (askForGiftPicDelegate.boundMessages.get(bindingViewHolder) != voiceMessage) {
            return;
        }
        askForGiftPicDelegate.setupListeners(bindingViewHolder, voiceMessage);

        // Loading failed: fall back to the message's own picture url
        ImageBindingAdapter.receiverPicture(((MultiLayerBinding2) bindingViewHolder.binding).layerImage, voiceMessage.url, !loaded);

    }
}
