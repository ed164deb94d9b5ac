/*
 * Binds a received video message into a chat row. The row first shows a placeholder picture while
 * the video URL is resolved through the request cache's download observable, tied to the
 * activity's lifetime. On success the local path is stored on the message and shown; on error the
 * remote URL is shown instead. Click and long-click listeners are attached only in these
 * callbacks. Each callback first checks boundMessages, so a result for a row that has since been
 * rebound is dropped.
 */
package chat.video;

import chat.message.binder.BaseMessageViewHolder;
import app.chat.message2.VideoMessage;
import app.databinding.MultiLayerBinding;
import app.chat.message.ChatManager;
import app.codec.ConversationService;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.parau.pro.videochat.R;

import io.reactivex.functions.Consumer;
import java.util.Map;
import java.util.WeakHashMap;
import app.binding.BindingViewHolder;

public final class VideoReceiverHolder extends BaseMessageViewHolder<VideoMessage, MultiLayerBinding> {

    // Message currently bound to each row, so late download callbacks for a recycled row are dropped.
    private final Map<BindingViewHolder, VideoMessage> boundMessages = new WeakHashMap<>();

    public VideoReceiverHolder(AbsMessageFragment fragment) {
        super(fragment);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_video;
    }

    @Override
    public final int getVariableId() {
        // The returned id is 0, unlike the send holder's 37.
        return 0;
    }

    /**
     * The listeners capture this message, so clicks on the image report the message bound at
     * download time.
     */
    public static void bindClickListeners(VideoReceiverHolder holder, BindingViewHolder viewHolder, VideoMessage message) {
        ((MultiLayerBinding) viewHolder.binding).layerImageView.setOnClickListener(new VideoReceiverClickListener(holder, viewHolder, message));
        ((MultiLayerBinding) viewHolder.binding).layerImageView.setOnLongClickListener(new VideoReceiverLongClickListener(holder, message));
    }

    @Override
    public final void bind(final BindingViewHolder<MultiLayerBinding> holder, final VideoMessage message) {
        // isLoaded is read once here and used for both the expanded state and the final picture
        // load, even if the message changes before the download returns.
        final boolean isLoaded = message.isLoaded;
        holder.binding.setExpanded(isLoaded);
        super.bind(holder, message);
        // Rebinding a row replaces its entry. For example, if a row shows message A and is
        // recycled for B before A's download ends, A's callback finds B in the map and does
        // nothing.
        boundMessages.put(holder, message);

        // Show the placeholder until the picture has been resolved
        holder.binding.layerImageView.setImageResource(ImageBindingAdapter.getReceiverPicturePlaceHolder());

        // The cast assumes the row's context is a VideoChatActivity; bindUntilDestroy ends the
        // subscription when that activity is destroyed.
        VideoChatActivity activity = (VideoChatActivity) holder.itemView.getContext();
        ConversationService.subscribeWithLifecycle(ChatManager.getInstance().getRequestCache().buildDownloadObservable(message.url), activity.bindUntilDestroy(), new Consumer<String>() {
            @Override
            public void accept(String localPath) throws Exception {
                // The view may have lost its context by the time the download returns; then
                // nothing is bound. The same applies if the row now shows another message.
                if (boundMessages.get(holder) == message && holder.binding.layerImageView != null && holder.binding.layerImageView.getContext() != null) {
                    // The local path is saved on the message before the listeners are attached, so
                    // a click sees it.
                    message.resourcesPath = localPath;
                    bindClickListeners(VideoReceiverHolder.this, holder, message);
                    // The picture loads from the downloaded local file.
                    ImageBindingAdapter.receiverPicture(holder.binding.layerImageView, localPath, isLoaded);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Same checks as the success path. On failure the picture falls back to the
                // message's remote URL, and resourcesPath is left unchanged.
                if (boundMessages.get(holder) == message && holder.binding.layerImageView != null && holder.binding.layerImageView.getContext() != null) {
                    bindClickListeners(VideoReceiverHolder.this, holder, message);
                    ImageBindingAdapter.receiverPicture(holder.binding.layerImageView, message.url, isLoaded);
                }
            }
        });
    }

}
