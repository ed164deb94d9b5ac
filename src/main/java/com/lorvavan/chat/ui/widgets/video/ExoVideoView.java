/*
 * Wraps a StyledPlayerView as a simple video view whose playback runs through an ExoVideoPlayer
 * held in mMediaPlayer. initPlayer creates that player, and prepare turns a URL into a DASH,
 * SmoothStreaming, HLS or progressive source and loads it. The remaining methods forward play,
 * pause, mute, looping and listener settings to the player's fields. initPlayer must run before
 * prepare, and setLooping must run before prepare because prepare reads the flag once. Most
 * methods do nothing while mMediaPlayer is null, and release tears the player down and clears it
 * so a later initPlayer builds a fresh one.
 */
package com.lorvavan.chat.ui.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;

public class ExoVideoView extends StyledPlayerView {

    /**
     * Set by initPlayer or setMediaPlayer and cleared by release. Every method that uses it casts
     * it to ExoVideoPlayer, so a player stored here must be that type.
     */
    private VideoPlayer mMediaPlayer;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Controls start hidden, so canPause reports false until setUseController(true) is called.
        setUseController(false);
    }

    public boolean canPause() {
        return getUseController();
    }

    public boolean canSeek() {
        return true;
    }

    public VideoPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public void initPlayer() {
        // Repeat calls keep the existing player, so listeners and the looping flag already set on
        // it survive.
        if (mMediaPlayer == null) {
            mMediaPlayer = new ExoVideoPlayer(getContext(), this);
        }
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            // Playing means the player is ready and set to play when ready. A buffering or ended
            // player reports false even if play was requested.
            ExoVideoPlayer exoVideoPlayer = (ExoVideoPlayer) mMediaPlayer;
            // Playback state 3 is "ready".
            return exoVideoPlayer.player.getPlaybackState() == 3 && exoVideoPlayer.player.getPlayWhenReady();
        }
        return false;
    }

    public void pause() {
        if (mMediaPlayer != null) {
            ((ExoVideoPlayer) mMediaPlayer).player.setPlayWhenReady(false);
        }
    }

    public void prepare(String videoUrl) {
        if (mMediaPlayer != null) {
            ExoVideoPlayer exoVideoPlayer = (ExoVideoPlayer) mMediaPlayer;
            // The URL is stored before the type check, so it is kept even when that check throws.
            exoVideoPlayer.videoUrl = videoUrl;
            Uri uri = Uri.parse(videoUrl);

            // Content type: 0 dash, 1 smooth streaming, 2 hls, 3 rtsp, 4 other.
            // The scheme is checked before the path, so an rtsp URL ending in .m3u8 is still type
            // 3. No branch below builds a source for type 3, so such URLs end in the
            // IllegalStateException. A URI with no path falls back to the progressive type.
            int contentType = Util.inferContentType(uri);

            // One shared factory feeds every source type below.
            DataSource.Factory dataSourceFactory = ExoVideoPlayer.dataSourceFactory;
            MediaSource mediaSource;
            if (contentType == 0) {
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(
                        new MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_MPD).build());
            } else if (contentType == 1) {
                mediaSource = new SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            } else if (contentType == 2) {
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
                        new MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_M3U8).build());
            } else if (contentType == 4) {
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                        .createMediaSource(MediaItem.fromUri(uri));
            } else {
                throw new IllegalStateException("Unsupported type: " + contentType);
            }
            mediaSource.toString();
            // With looping on, the source repeats without end. The flag is read only here, so
            // changing it after prepare has no effect until the next prepare.
            MediaSource playSource = exoVideoPlayer.looping ? new LoopingMediaSource(mediaSource) : mediaSource;

            ExoPlayer player = exoVideoPlayer.player;
            // setMediaSources replaces any earlier playlist, so calling prepare again with a new
            // URL swaps the video rather than queuing it.
            player.setMediaSources(Collections.singletonList(playSource));
            // This only loads the media. Playback begins once start sets playWhenReady.
            player.prepare();
        } else {
            throw new RuntimeException("Call initPlayer before");
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            ExoVideoPlayer exoVideoPlayer = (ExoVideoPlayer) mMediaPlayer;
            // Listeners are dropped first so no completion or prepared callback reaches the caller
            // during teardown.
            exoVideoPlayer.completionListener = null;
            exoVideoPlayer.preparedListener = null;
            ExoPlayer player = exoVideoPlayer.player;
            if (player != null) {
                player.removeListener(exoVideoPlayer.playerListener);
                player.removeListener(exoVideoPlayer.analyticsListener);
                player.removeAnalyticsListener(exoVideoPlayer.mediaSourceListener);
                // Seek, stop and clear run before release, leaving the player at its default
                // position with an empty playlist when it is freed.
                player.seekToDefaultPosition();
                player.stop();
                player.clearMediaItems();
                player.release();
                exoVideoPlayer.player = null;
            }
            ((ExoVideoPlayer) mMediaPlayer).looping = false;
            // With mMediaPlayer cleared, later calls are no-ops and prepare throws until
            // initPlayer runs again.
            mMediaPlayer = null;
        }
    }

    public void resume() {
        if (mMediaPlayer != null) {
            ExoVideoPlayer exoVideoPlayer = (ExoVideoPlayer) mMediaPlayer;
            // Resume only acts in the ready state. A player that is idle, buffering or ended keeps
            // its playWhenReady flag unchanged.
            if (exoVideoPlayer.player.getPlaybackState() == 3) {
                exoVideoPlayer.player.setPlayWhenReady(true);
            }
        }
    }

    public void setLooping(boolean looping) {
        if (mMediaPlayer != null) {
            ((ExoVideoPlayer) mMediaPlayer).looping = looping;
        }
    }

    public void setMediaPlayer(VideoPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setMute(boolean isMute) {
        if (mMediaPlayer != null) {
            ExoVideoPlayer exoVideoPlayer = (ExoVideoPlayer) mMediaPlayer;
            if (isMute) {
                ExoPlayer player = exoVideoPlayer.player;
                // The current volume is saved before zeroing so unmuting can restore it. A volume
                // already at 0 is not saved, so muting twice keeps the earlier volume.
                if (player.getVolume() != 0.0F) {
                    exoVideoPlayer.volume = player.getVolume();
                }
                player.setVolume(0.0F);
            } else {
                // Restores the saved volume: at 0.6, mute then unmute returns to 0.6. Unmuting
                // with no earlier mute applies whatever volume the ExoVideoPlayer already holds.
                exoVideoPlayer.player.setVolume(exoVideoPlayer.volume);
            }
        }
    }

    /**
     * The listener is ignored if initPlayer has not run yet, so listeners must be set after
     * initPlayer.
     */
    public void setOnCompletionListener(VideoPlayer.OnCompletionListener completionListener) {
        if (mMediaPlayer != null) {
            ((ExoVideoPlayer) mMediaPlayer).completionListener = completionListener;
        }
    }

    public void setOnErrorListener(VideoPlayer.VideoPlayerListener videoPlayerListener) {
        if (mMediaPlayer != null) {
            // The player keeps no error listener.
        }
    }

    public void setOnPreparedListener(VideoPlayer.OnPreparedListener onPreparedListener) {
        if (mMediaPlayer != null) {
            ((ExoVideoPlayer) mMediaPlayer).preparedListener = onPreparedListener;
        }
    }

    /**
     * Unlike resume, this sets playWhenReady in any state, so a player still preparing starts as
     * soon as it becomes ready.
     */
    public void start() {
        if (mMediaPlayer != null) {
            ((ExoVideoPlayer) mMediaPlayer).player.setPlayWhenReady(true);
        }
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            ExoPlayer player = ((ExoVideoPlayer) mMediaPlayer).player;
            if (player != null) {
                // Stop keeps the player instance, unlike release, so prepare can run again on the
                // same player.
                player.stop();
            }
        }
    }

}
