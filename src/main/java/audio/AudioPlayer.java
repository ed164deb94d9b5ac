/*
 * Plays one audio file at a time for a CallMessage and reports start, error and completion to an
 * AudioPlayCallback. play works as a toggle: calling it for the message that is already playing
 * stops playback, and any other message first ends the current one. The MediaPlayer, callback and
 * current message are shared with the two listener classes, which call finishPlayback or release,
 * so every exit path clears the same state.
 */
package audio;

import android.media.MediaPlayer;

import app.chat.message2.CallMessage;

import java.io.File;
import java.io.FileInputStream;

public final class AudioPlayer {
    public MediaPlayer mediaPlayer = null;
    public AudioPlayCallback callback;
    public CallMessage currentMessage;
    public long durationMs;

    public AudioPlayer() {
        this.callback = null;
        this.currentMessage = null;
        this.durationMs = 0;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * The callback is read before release because release sets it to null.
     */
    public void finishPlayback() {
        AudioPlayCallback callback = this.callback;
        if(callback != null) callback.onPlaybackComplete();
        // release player resources
        release();
        durationMs = 0;
    }

    public void release() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (currentMessage != null) {
                currentMessage.isMissed = false;
            }
            callback = null;
            currentMessage = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play(CallMessage message, AudioPlayCallback callback, String path) {
        // isPlaying is false once the player is released, so a message that has finished playing
        // starts again instead of stopping.
        boolean isCurrentMessage = isPlaying() && message.equals(currentMessage);
        if (!isCurrentMessage) {
            if (isPlaying()) {
                finishPlayback();
            }
            this.callback = callback;
            currentMessage = message;
            // isMissed stays true while this message is current, and release sets it back to
            // false.
            currentMessage.isMissed = true;
            try {
                File file = new File(path);
                FileInputStream fis = new FileInputStream(file);
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(fis.getFD());
                } finally {
                    // Closing the stream as soon as setDataSource returns is allowed, because the
                    // player does not need the descriptor to stay open.
                    fis.close();
                }
                mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
                mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
                mediaPlayer.setLooping(false);
                mediaPlayer.prepare();
                mediaPlayer.start();
                long durationMs = mediaPlayer.getDuration();
                AudioPlayCallback realCallback = this.callback;
                if(realCallback != null) realCallback.onPlaybackStarted();

                // durationMs is stored only after onPlaybackStarted returns.
                this.durationMs = durationMs;
            } catch (Exception e) {
                // A missing file or a prepare failure ends here: the new callback gets the error,
                // then release clears the callback and the message.
                AudioPlayCallback realCallback = this.callback;
                if(realCallback != null) realCallback.onPlaybackError();
                release();
                durationMs = 0;
            }
        } else {
            finishPlayback();
        }
    }

}
