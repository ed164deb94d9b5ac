/*
 * An RxJava mapping step that releases the given MediaPlayer and emits true once that call
 * returns.
 */
package com.lorvavan.chat.utility;

import io.reactivex.functions.Function;

import android.media.MediaPlayer;

public final class PlayerReleaser implements Function<MediaPlayer, Boolean> {

    @Override
    public Boolean apply(MediaPlayer mediaPlayer) throws Exception {
        mediaPlayer.release();
        return true;
    }
}
