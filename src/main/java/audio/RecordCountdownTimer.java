/*
 * Counts a recording down from AudioRecorder.MAX_DURATION in one-second steps and pushes the
 * elapsed seconds to the chat recorder view on each tick. When time runs out, it shows the full
 * duration and signals a timeout to both the footer and the recorder views. Every UI update is
 * skipped when the owner has no fragmentHost or the fragment's binding is null.
 */
package audio;

import android.os.CountDownTimer;

import androidx.databinding.ViewDataBinding;

import app.databinding.MessageChatBinding3;

import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;

import java.util.concurrent.TimeUnit;

import ui.base.BaseBindingFragment;

public final class RecordCountdownTimer extends CountDownTimer {
    public final AudioRecorder owner;

    public RecordCountdownTimer(AudioRecorder owner) {
        super(AudioRecorder.MAX_DURATION, 1000L);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 57,400 ms left gives 57, so 60 - 57 = 3 seconds have
        // elapsed.
        int secondsUntilFinished = (int) (millisUntilFinished / 1000);
        MessageUserFragment.InputListener host = owner.fragmentHost;
        if (host != null) {
            ViewDataBinding binding = host.fragment.binding;
            if (binding != null) {
                // elapsed seconds of the recording
                long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(AudioRecorder.MAX_DURATION) - secondsUntilFinished;
                ((MessageChatBinding3) binding).recorder.onProgress(elapsedSeconds);
            }
        }
    }

    @Override
    public void onFinish() {
        AudioRecorder recorder = owner;
        MessageUserFragment.InputListener host = recorder.fragmentHost;
        if (host != null) {
            ViewDataBinding binding = host.fragment.binding;
            if (binding != null) {
                // No time is left at finish, so the elapsed value is the full 60 seconds.
                long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(AudioRecorder.MAX_DURATION) - 0L;
                ((MessageChatBinding3) binding).recorder.onProgress(elapsedSeconds);
            }
            // fragmentHost is read again here, and the footer and the recorder both get onTimeOut.
            MessageUserFragment.InputListener listener = recorder.fragmentHost;
            BaseBindingFragment fragment = listener.fragment;
            ViewDataBinding fragmentBinding = fragment.binding;
            if (fragmentBinding != null) {
                ((MessageChatBinding3) fragmentBinding).footer.onTimeOut();
                ((MessageChatBinding3) fragment.binding).recorder.onTimeOut();
            }
        }
    }
}
