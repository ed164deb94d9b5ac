/*
 * On a MediaPlayer error, notifies the AudioPlayer's callback, releases the player and resets
 * durationMs, the same steps as AudioPlayer's own failure path.
 */
package audio;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayer player;

    public PlaybackErrorListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        AudioPlayCallback callback = player.callback;
        if(callback != null) callback.onPlaybackError();
        player.release();
        player.durationMs = 0;
        // Returning false marks the error as not handled.
        return false;
    }
}
