/*
 * The row for a sent voice message hands the message and row listener to the send-state view. It
 * plays the message's resourcesPath directly on tap, with no existence check, download, played
 * flag or save, unlike the received row. The playback callback has the same structure as the
 * received row's. It starts the replay animation, and on completion or error it stops the
 * animation and clears the progress bar.
 */
package voice;

import app.binding.BindingViewHolder;
import app.chat.message.ChatManager;
import app.chat.message2.CallMessage;
import app.databinding.VoiceMessageItemBinding;
import audio.AudioPlayCallback;
import chat.message.binder.BaseMessageViewHolder;

import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.parau.pro.videochat.R;

/**
 * Sent voice row: duration and send state; a tap plays the recorded file, a second tap stops it.
 */
public final class VoiceSendHolder extends BaseMessageViewHolder<CallMessage, VoiceMessageItemBinding> {

    public VoiceSendHolder(AbsMessageFragment fragment) {
        super(fragment);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_send_voice;
    }

    @Override
    public final int getVariableId() {
        return 38;
    }

    @Override
    public final void bind(final BindingViewHolder<VoiceMessageItemBinding> holder, final CallMessage message) {
        super.bind(holder, message);
        final VoiceMessageItemBinding binding = holder.binding;
        // The state view gets the row listener as well as the message.
        binding.sendStateView.updateMessageState(message, listener);
        // message.resourcesPath is read inside the lambda, so each tap uses the path the message
        // has at that moment and builds a fresh callback.
        binding.progressLayout.setOnClickListener(v -> ChatManager.getInstance().getDataCache()
                .play(message, new AudioPlayCallback() {
                    @Override
                    public void onPlaybackStarted() {
                        binding.voiceReplayView.startPlay();
                    }

                    @Override
                    public void onPlaybackError() {
                        // Errors are handled as a completion so the bubble returns to its idle
                        // look.
                        onPlaybackComplete();
                    }

                    @Override
                    public void onPlaybackComplete() {
                        binding.voiceReplayView.stopPlay();
                        binding.progressLayout.setProgress(0);
                    }
                }, message.resourcesPath));
        binding.progressLayout.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClicked(message, v);
            }
            // Consumes the long tap only when a listener handled it.
            return listener != null;
        });
        setBubbleBackground(binding.progressLayout, message, true);
        // Padding goes on rootFrame here, where the received row pads its container.
        applyBubblePadding(binding.rootFrame, message);
    }
}
