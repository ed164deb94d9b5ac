package imageload;

import io.reactivex.functions.Consumer;

import app.chat.message2.VoiceMessage;
import app.databinding.MultiLayerBinding2;
import app.binding.BindingViewHolder;
import chatpicture.AskForGiftPicDelegate;
import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;

/**
 * Success path of the picture load in AskForGiftPicDelegate: keeps the local file on the message,
 * attaches the click listeners and shows the file.
 */
public final class PictureLoadedConsumer implements Consumer<String> {
    public final AskForGiftPicDelegate holder;
    public final BindingViewHolder bindingViewHolder;
    public final VoiceMessage message;
    public final boolean loaded;

    public PictureLoadedConsumer(AskForGiftPicDelegate holder, BindingViewHolder bindingViewHolder, VoiceMessage message, boolean loaded) {
        this.holder = holder;
        this.bindingViewHolder = bindingViewHolder;
        this.message = message;
        this.loaded = loaded;
    }

    @Override
    public final void accept(String path) {
        MultiLayerBinding2 binding = (MultiLayerBinding2) bindingViewHolder.binding;
        // The view may be gone by the time the load returns; then nothing is bound.
        if (binding.layerImage == null || binding.layerImage.getContext() == null) {
            return;
        }
        if (holder.boundMessages.get(bindingViewHolder) != message) {
            return;
        }
        message.resourcesPath = path;
        holder.setupListeners(bindingViewHolder, message);
        ImageBindingAdapter.receiverPicture(binding.layerImage, path, !loaded);
    }
}
