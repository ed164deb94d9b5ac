/*
 * The row for a received voice message plays the audio from the message's local path, downloading
 * it first when that path is missing. The bind step wires the bubble's tap and long tap to that
 * logic. play() then records the message as played, saves it and starts playback through the chat
 * data cache. The callback drives the replay animation and resets the progress bar.
 * message.resourcesPath is the state the two share: a download fills it in, and play() reads it
 * and persists it.
 */
package voice;

import android.text.TextUtils;
import android.view.View;

import java.io.File;

import app.binding.BindingViewHolder;
import app.chat.message.ChatManager;
import app.chat.message.MessageUtils;
import app.chat.message2.CallMessage;
import app.codec.ConversationService;
import app.databinding.VoiceReplayBinding;
import audio.AudioPlayCallback;
import chat.message.binder.BaseMessageViewHolder;

import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.parau.pro.videochat.R;

/**
 * Received voice row: duration and an unplayed mark. A tap fetches the audio when it is not on
 * disk yet, marks the message played and plays it; a second tap stops it.
 */
public final class VoiceReceiverHolder extends BaseMessageViewHolder<CallMessage, VoiceReplayBinding> {

    public VoiceReceiverHolder(AbsMessageFragment fragment) {
        super(fragment);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_voice;
    }

    @Override
    public final int getVariableId() {
        return 38;
    }

    @Override
    public final void bind(final BindingViewHolder<VoiceReplayBinding> holder, final CallMessage message) {
        super.bind(holder, message);
        final VoiceReplayBinding binding = holder.binding;
        binding.progressLayout.setOnClickListener(v -> {
            // TextUtils.isEmpty treats null and "" alike, and the exists() check catches a stored
            // path whose file was since deleted, so both cases fall back to downloading.
            if (!TextUtils.isEmpty(message.resourcesPath) && new File(message.resourcesPath).exists()) {
                play(binding, message);
            } else {
                ConversationService.subscribe(ChatManager.getInstance().getRequestCache()
                                .buildDownloadObservable(message.url),
                        path -> {
                            // The downloaded path is kept on the message, so the next tap plays
                            // from disk. The save inside play() persists it. A failed download
                            // only prints the error and plays nothing.
                            message.resourcesPath = (String) path;
                            play(binding, message);
                        }, Throwable::printStackTrace);
            }
        });
        binding.progressLayout.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClicked(message, v);
            }
            // Returns true, consuming the long tap, only when a listener took it; otherwise the
            // view's default long-click handling runs.
            return listener != null;
        });
        // The flag is false here and true in the sent row.
        setBubbleBackground(binding.progressLayout, message, false);
        applyBubblePadding(binding.container, message);
    }

    public final void play(final VoiceReplayBinding binding, final CallMessage message) {
        // The separator is hidden only on the first play, since later plays find played already
        // true.
        if (!message.played) {
            message.played = true;
            binding.separator.setVisibility(View.GONE);
        }
        // Saved on every play, not only the first, so a path filled in by a download is stored
        // too.
        MessageUtils.saveMessage(message);
        ChatManager.getInstance().getDataCache().play(message, new AudioPlayCallback() {
            @Override
            public void onPlaybackStarted() {
                binding.replayView.startPlay();
            }

            @Override
            public void onPlaybackError() {
                // An error is handled as a completion, so the animation stops and the progress
                // resets either way.
                onPlaybackComplete();
            }

            @Override
            public void onPlaybackComplete() {
                binding.replayView.stopPlay();
                binding.progressLayout.setProgress(0);
            }
        }, message.resourcesPath);
    }
}
