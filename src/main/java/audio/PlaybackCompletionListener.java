/*
 * Routes MediaPlayer completion to AudioPlayer.finishPlayback, which notifies the callback and
 * then releases the player.
 */
package audio;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer player;

    public PlaybackCompletionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.finishPlayback();
    }
}
