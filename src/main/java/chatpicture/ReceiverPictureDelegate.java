/*
 * Binds received picture rows in a chat list. Each bind sets a placeholder, records the message
 * now shown in the row, and starts a download tied to the activity's destroy event, with ApiTask
 * on success and PicReloadConsumer on failure. The failure path goes through bindPicture, which
 * drops results for rows bound to another message since, then attaches click listeners and shows
 * the image. Bubble padding is applied right after the load starts.
 */
package chatpicture;

import app.chat.message2.ImageMessage;
import app.codec.ConversationService;
import app.databinding.MultiLayerImageBinding;

import chat.message.binder.BaseMessageViewHolder;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiTask;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.parau.pro.videochat.R;

import app.chat.message.ChatManager;
import app.binding.BindingViewHolder;

import java.util.Map;
import java.util.WeakHashMap;

public final class ReceiverPictureDelegate extends BaseMessageViewHolder<ImageMessage, MultiLayerImageBinding> {

    // Message currently bound to each row, so late load results for a recycled row are dropped.
    private final Map<BindingViewHolder, ImageMessage> boundMessages = new WeakHashMap<>();

    public ReceiverPictureDelegate(AbsMessageFragment absMessageFragment) {
        super(absMessageFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_receiver_picture;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<MultiLayerImageBinding> bindingViewHolder, ImageMessage imageMessage) {
        imageMessage.prepare();
        // Captured at bind time and passed to both consumers, so a later change to the message
        // doesn't affect this load.
        boolean isLoaded = imageMessage.isLoaded;
        bindingViewHolder.binding.setExpanded(isLoaded);

        super.onBindViewHolder(bindingViewHolder, imageMessage);
        // Must happen before the download starts so bindPicture can tell this load's result from
        // one for an earlier message in the same holder.
        boundMessages.put(bindingViewHolder, imageMessage);

        MultiLayerImageBinding binding = bindingViewHolder.binding;
        binding.multiLayerImage.setImageResource(ImageBindingAdapter.getReceiverPicturePlaceHolder());
        // The cast is unconditional: the row must sit in a VideoChatActivity, or binding throws
        // ClassCastException.
        final VideoChatActivity context = (VideoChatActivity) bindingViewHolder.itemView.getContext();
        String url = imageMessage.url;
        ConversationService.subscribeWithLifecycle(ChatManager.getInstance().getRequestCache().buildDownloadObservable(url), context.bindUntilDestroy(), new ApiTask(imageMessage, this, bindingViewHolder, isLoaded), new PicReloadConsumer(imageMessage, this, bindingViewHolder, isLoaded));
        applyBubblePadding(binding.frameContainer, imageMessage);
    }

    /**
     * Attaches listeners and shows url. It is skipped when the image view or its context is gone,
     * so listeners appear only after the load settles.
     */
    public final void bindPicture(ImageMessage imageMessage, BindingViewHolder<MultiLayerImageBinding> bindingViewHolder, String url, boolean loaded) {
        // Reference check: if the holder was rebound since this load began, the result is dropped
        // before touching the view.
        if (boundMessages.get(bindingViewHolder) != imageMessage) {
            return;
        }
        if (bindingViewHolder.binding.multiLayerImage == null || bindingViewHolder.binding.multiLayerImage.getContext() == null) {
            return;
        }
        // New listener objects are made on each call; they read the delegate's listener only when
        // clicked.
        bindingViewHolder.binding.multiLayerImage.setOnClickListener(new PictureClickListener(this, bindingViewHolder, imageMessage));
        bindingViewHolder.binding.multiLayerImage.setOnLongClickListener(new PictureLongClickListener(this, imageMessage));
        // The loaded flag goes through unchanged, unlike the gift-picture path, which inverts it.
        ImageBindingAdapter.receiverPicture(bindingViewHolder.binding.multiLayerImage, url, loaded);
    }
}
