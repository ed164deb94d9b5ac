/*
 * Binds received gift-request picture rows in a chat list. On each bind it shows a placeholder,
 * records which message the row now holds, and, when the row sits in a live VideoChatActivity,
 * starts a download tied to that activity's lifetime. PictureLoadedConsumer handles success and
 * GiftPicReloadConsumer handles failure; the failure path compares the recorded message with its
 * own and ignores stale results, then calls setupListeners to add click handling. Bubble padding
 * is applied on every bind, whether or not a load starts.
 */
package chatpicture;

import android.content.Context;
import android.view.View;

import app.chat.message2.VoiceMessage;
import app.codec.ConversationService;
import app.databinding.MultiLayerBinding2;

import chat.message.binder.BaseMessageViewHolder;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import imageload.PictureLoadedConsumer;
import app.chat.message.ChatManager;
import app.binding.BindingViewHolder;

import java.util.Map;
import java.util.WeakHashMap;

public final class AskForGiftPicDelegate extends BaseMessageViewHolder<VoiceMessage, MultiLayerBinding2> {

    // Message currently bound to each row; the load consumers drop results for a recycled row.
    public final Map<BindingViewHolder, VoiceMessage> boundMessages = new WeakHashMap<>();

    public AskForGiftPicDelegate(AbsMessageFragment absMessageFragment) {
        super(absMessageFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_receiver_askfor_gift_pic;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    public final void setupListeners(final BindingViewHolder<MultiLayerBinding2> bindingViewHolder, final VoiceMessage voiceMessage) {
        bindingViewHolder.binding.layerImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    // The holder is stored as the item view's tag before the click is forwarded,
                    // so the listener can recover the holder from the view.
                    bindingViewHolder.itemView.setTag(bindingViewHolder);
                    listener.onItemClicked(voiceMessage, bindingViewHolder.itemView);
                }
            }
        });

        bindingViewHolder.binding.layerImage.setOnLongClickListener(new View.OnLongClickListener(){
            public final boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClicked(voiceMessage, v);
                }
                // Returning false leaves the long press unconsumed, so the view can still handle
                // it further.
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<MultiLayerBinding2> bindingViewHolder, VoiceMessage voiceMessage) {
        voiceMessage.prepare();
        // The flag is read after prepare() and captured now; both consumers get this bind-time
        // value, not any later state.
        boolean isLoaded = voiceMessage.isPlayed;
        bindingViewHolder.binding.setSelected(isLoaded);

        super.onBindViewHolder(bindingViewHolder, voiceMessage);
        // Recorded after the base bind but before the download starts; a later bind of the same
        // holder overwrites the entry, so consumers from the earlier load see a different message
        // and return.
        boundMessages.put(bindingViewHolder, voiceMessage);

        MultiLayerBinding2 binding = bindingViewHolder.binding;
        // The placeholder is set on every bind so a recycled row never shows the previous
        // message's picture while loading.
        binding.layerImage.setImageResource(ImageBindingAdapter.getReceiverPicturePlaceHolder());
        Context context = bindingViewHolder.itemView.getContext();
        // If the context is not a VideoChatActivity or the activity is no longer valid, no load
        // starts and the placeholder stays.
        if (context instanceof VideoChatActivity) {
            VideoChatActivity videoChatActivity = (VideoChatActivity) context;
            if (UIHelper.isValidActivity(videoChatActivity)) {
                String url = voiceMessage.url;
                ConversationService.subscribeWithLifecycle(ChatManager.getInstance().getRequestCache().buildDownloadObservable(url), videoChatActivity.bindUntilDestroy(), new PictureLoadedConsumer(this, bindingViewHolder, voiceMessage, isLoaded), new GiftPicReloadConsumer(this, bindingViewHolder, voiceMessage, isLoaded));
            }
        }
        applyBubblePadding(binding.container, voiceMessage);
    }
}
