/*
 * Holds one shared MediaPlayer, the Uri it is playing and a listener object that implements its
 * four callbacks. release() stops the player if it is playing and detaches all callbacks. It then
 * clears the field and passes the old player through PlayerReleaser in a
 * ConversationService.submit pipeline, so the release call itself runs inside that Observable. The
 * prepared callback only starts the player still held in the field, so a player released before
 * preparing finished is never started.
 */
package com.lorvavan.chat.utility;

import io.reactivex.Observable;

import android.media.MediaPlayer;
import android.net.Uri;

import app.codec.ConversationService;

public final class MediaPlayerHolder {
    public static MediaPlayerHolder sInstance;
    public final PlayerListener listener = new PlayerListener();
    public MediaPlayer mediaPlayer;
    public Uri currentUri;

    /**
     * This is double-checked locking: the lock is taken only while the instance is still null.
     */
    public static MediaPlayerHolder getInstance() {
        if (sInstance == null) {
            synchronized (MediaPlayerHolder.class) {
                if (sInstance == null) {
                    sInstance = new MediaPlayerHolder();
                }
            }
        }
        return sInstance;
    }

    public void release() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnPreparedListener(null);
            // The field is cleared before the release is submitted, so onPrepared and any later
            // caller see null and never touch the player being released.
            final MediaPlayer target = mediaPlayer;
            mediaPlayer = null;
            ConversationService.submit(Observable.just(target).map(new PlayerReleaser()),
                    new ResultConsumer());
        }

        currentUri = null;
    }


    public final class PlayerListener implements MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {

        @Override
        public void onCompletion(MediaPlayer player) {
            Uri uri = currentUri;
        }

        /**
         * Returning true marks the error as handled, so MediaPlayer does not go on to call
         * onCompletion.
         */
        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            Uri uri = currentUri;
            return true;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer player, int percent) {

        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            Uri uri = currentUri;

            // This reads the holder's field, not the callback argument that shadows it.
            if (MediaPlayerHolder.this.mediaPlayer != null) {
                MediaPlayerHolder.this.mediaPlayer.start();
            }
        }
    }

}
