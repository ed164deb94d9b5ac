/*
 * Stops a voice recording and cleans up after recorder errors. The recorder, timer, file path,
 * lock and listeners are public fields that this class only reads. On an error, the partial file
 * under the app's files directory is deleted, recording stops, and the recorder panel in the chat
 * fragment is hidden.
 */
package audio;

import android.media.MediaRecorder;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.MessageChatBinding3;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;

import java.io.File;

import io.reactivex.disposables.Disposable;

/**
 * 音频录制类
 */
public final class AudioRecorder implements MediaRecorder.OnErrorListener {

    /**
     * 60,000 ms, the time RecordCountdownTimer counts down from.
     */
    public static final int MAX_DURATION = 60 * 1000;    //最长录音时间
    public MessageUserFragment.InputListener listener;
    /**
     * onError uses listener and RecordCountdownTimer uses fragmentHost; each holds a fragment
     * whose binding may be null.
     */
    public MessageUserFragment.InputListener fragmentHost;

    public RecordCountdownTimer countdownTimer;
    public long startTimeMs = -1;
    public MediaRecorder mediaRecorder;
    public String filePath;
    public Disposable wakeLock;

    public void stopRecording() {
        try {
            // The timer is cancelled first so that no tick or timeout fires during teardown.
            if (countdownTimer != null) countdownTimer.cancel();
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.stop();
                } finally {
                    // release runs even when stop throws, which MediaRecorder does if no valid
                    // audio was captured.
                    mediaRecorder.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The lock is disposed whether or not stopping threw.
            if(wakeLock != null) {
                // release
                wakeLock.dispose();
            }
        }
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        File file = new File(App.instance.getFilesDir(), filePath);
        if (file.exists()) {
            file.delete();
        }
        stopRecording();

        MessageUserFragment.InputListener listener = this.listener;
        if(listener != null) {
            // The recording layout is hidden only while its binding exists.
            ViewDataBinding binding = listener.fragment.binding;
            if (binding != null) {
                ((MessageChatBinding3) binding).recorder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Immutable result of a recording; the constructor takes code first, then duration, path and
     * flag.
     */
    public static final class RecordInfo {
        public final long duration;
        public final String path;
        public final int code;
        public final boolean flag;

        public RecordInfo(int code, long duration, String path, boolean flag) {
            this.duration = duration;
            this.path = path;
            this.code = code;
            this.flag = flag;
        }
    }

}
