package com.lorvavan.chat.ui.widgets.video;

import a0.g_2;

import android.content.Context;
import android.media.AudioTrack;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;

import androidx.appcompat.app.d0_2;

import com.facebook.t_2;
import com.facebook.w_2;
import com.google.android.exoplayer2.StreamVolumeManager;
import com.google.android.exoplayer2.a0_2;
import com.google.android.exoplayer2.c0_2;
import com.google.android.exoplayer2.drm.c_2;
import com.google.android.exoplayer2.j0_2;
import com.google.android.exoplayer2.m0_2;
import com.google.android.exoplayer2.o0_2;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.q0_2;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.u_2;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.e0_2;
import com.google.android.exoplayer2.util.j_2;
import com.google.android.exoplayer2.util.o_2;
import com.google.android.exoplayer2.w0_2;
import com.google.android.exoplayer2.x_2;
import com.google.android.exoplayer2.y_2;

import d7.i_2;
import d7.q_2;
import d7.s_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;

import k6.l_2;
import k6.n_2;
import k6.r_2;
import k6.z_2;

import p6.d_2;

import q5.f_2;

import q6.h_2;

/**
 * Player view whose playback calls all cast mMediaPlayer to ExoVideoPlayer. Any other VideoPlayer
 * passed to setMediaPlayer makes them throw ClassCastException. Most methods do nothing until
 * initPlayer has run and after release; prepare throws instead.
 */
public class ExoVideoView extends PlayerView {

    private VideoPlayer mMediaPlayer;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The controller is off by default. canPause reports this same flag, so pausing is
        // reported unavailable unless the controller is turned back on.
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

    /**
     * Calling this again keeps the existing player rather than replacing it.
     */
    public void initPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new ExoVideoPlayer(getContext(), this);
        }
    }

    /**
     * Needs the ready state and i() to hold together; any other state reports false.
     */
    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            ExoVideoPlayer exoVideoPlayer = (ExoVideoPlayer) mMediaPlayer;
            // Playback state 3 is "ready".
            return exoVideoPlayer.player.a() == 3 && exoVideoPlayer.player.i();
        }
        return false;
    }

    public void pause() {
        if (mMediaPlayer != null) {
            ((ExoVideoPlayer) mMediaPlayer).player.t(false);
        }
    }

    /**
     * Replaces the whole playlist with a single source built from the URL. Throws RuntimeException
     * when initPlayer has not run. The URL is stored before parsing, so it is kept even if
     * building the source throws.
     */
    public void prepare(String videoUrl) {
        if (mMediaPlayer != null) {
            ExoVideoPlayer exoVideoPlayer = (ExoVideoPlayer) mMediaPlayer;
            exoVideoPlayer.url = videoUrl;
            Uri uri = Uri.parse(videoUrl);

            // Content type: 0 dash, 1 smooth streaming, 2 hls, 3 rtsp, 4 other.
            String scheme = uri.getScheme();
            int contentType;
            // The scheme is checked before the path, so an rtsp URL ending in .m3u8 is still type
            // 3. No branch below builds a source for type 3, so such URLs end in the
            // IllegalStateException.
            if (scheme != null && g_2.o("rtsp", scheme)) {
                contentType = 3;
            } else {
                String path = uri.getPath();
                // A URI with no path, such as an opaque one, falls back to the progressive type.
                if (path == null) {
                    contentType = 4;
                } else {
                    String lowerPath = g_2.M(path);
                    if (lowerPath.endsWith(".mpd")) {
                        contentType = 0;
                    } else if (lowerPath.endsWith(".m3u8")) {
                        contentType = 2;
                    } else {
                        // Checked only after both extension tests. A match without a known format
                        // hint in group 2 is treated as smooth streaming; no match at all is
                        // progressive.
                        Matcher matcher = e0_2.i.matcher(lowerPath);
                        if (!matcher.matches()) {
                            contentType = 4;
                        } else {
                            String format = matcher.group(2);
                            if (format != null && format.contains("format=mpd-time-csf")) {
                                contentType = 0;
                            } else if (format != null && format.contains("format=m3u8-aapl")) {
                                contentType = 2;
                            } else {
                                contentType = 1;
                            }
                        }
                    }
                }
            }

            q_2 dataSourceFactory = ExoVideoPlayer.dataSourceFactory;
            // Only the progressive branch ever assigns this.
            com.google.android.exoplayer2.drm.b_2 drmSessionManager = null;
            k6.a_2 mediaSource;
            if (contentType == 0) {
                DashMediaSource.Factory factory = new DashMediaSource.Factory(dataSourceFactory);
                c0_2.b_2 mediaItemBuilder = new c0_2.b_2();
                mediaItemBuilder.b = uri;
                mediaItemBuilder.c = "application/dash+xml";
                mediaItemBuilder.v = null;
                c0_2 mediaItem = mediaItemBuilder.a();
                c0_2.f_2 playbackProperties = mediaItem.b;
                playbackProperties.getClass();
                o6.d_2 manifestParser = new o6.d_2();
                List<StreamKey> mediaItemStreamKeys = playbackProperties.e;
                List streamKeys;
                // Stream keys on the media item win over the factory's; the factory's keys apply
                // only when the item has none.
                if (mediaItemStreamKeys.isEmpty()) {
                    streamKeys = factory.h;
                } else {
                    streamKeys = mediaItemStreamKeys;
                }
                d7.e0_2.a_2 parser = !streamKeys.isEmpty() ? new j6.b_2<>(manifestParser, streamKeys) : manifestParser;
                // The item is rebuilt only when the keys came from the factory, so the item and
                // the filtering parser carry the same keys.
                boolean needsStreamKeys = mediaItemStreamKeys.isEmpty() && !streamKeys.isEmpty();
                long liveOffsetMs = mediaItem.c.a;
                long factoryLiveOffsetMs = factory.f;
                // -9223372036854775807 is ExoPlayer's unset-time marker. The factory offset is
                // copied only when the item sets none and the factory does.
                boolean needsLiveOffset = liveOffsetMs == -9223372036854775807L
                        && factoryLiveOffsetMs != -9223372036854775807L;
                if (needsStreamKeys || needsLiveOffset) {
                    c0_2.b_2 builder = new c0_2.b_2(mediaItem);
                    if (needsStreamKeys) {
                        builder.b(streamKeys);
                    }
                    if (needsLiveOffset) {
                        builder.x = factoryLiveOffsetMs;
                    }
                    mediaItem = builder.a();
                }
                i_2.a_2 manifestDataSourceFactory = factory.b;
                com.google.android.exoplayer2.source.dash.a_2.a_3 chunkSourceFactory = factory.a;
                u2.a_2 sequenceableLoaderFactory = factory.d;
                // Resolved from the item after any rebuild, so it sees the final keys and offset.
                com.google.android.exoplayer2.drm.f_2 drmManager = factory.c.b(mediaItem);
                s_2 loadErrorHandlingPolicy = factory.e;
                long fallbackLiveOffsetMs = factory.g;
                mediaSource = new DashMediaSource(mediaItem, manifestDataSourceFactory, parser, chunkSourceFactory,
                        sequenceableLoaderFactory, drmManager, loadErrorHandlingPolicy, fallbackLiveOffsetMs);
            } else if (contentType == 1) {
                SsMediaSource.Factory factory = new SsMediaSource.Factory(dataSourceFactory);
                c0_2.b_2 mediaItemBuilder = new c0_2.b_2();
                mediaItemBuilder.b = uri;
                c0_2 mediaItem = mediaItemBuilder.a();
                c0_2.f_2 playbackProperties = mediaItem.b;
                playbackProperties.getClass();
                r6.b_2 manifestParser = new r6.b_2();
                List<StreamKey> mediaItemStreamKeys = playbackProperties.e;
                List streamKeys;
                if (!mediaItemStreamKeys.isEmpty()) {
                    streamKeys = mediaItemStreamKeys;
                } else {
                    streamKeys = factory.g;
                }
                d7.e0_2.a_2 parser = !streamKeys.isEmpty() ? new j6.b_2<>(manifestParser, streamKeys) : manifestParser;
                if (mediaItemStreamKeys.isEmpty() && !streamKeys.isEmpty()) {
                    c0_2.b_2 builder = new c0_2.b_2(mediaItem);
                    builder.b(streamKeys);
                    mediaItem = builder.a();
                }
                i_2.a_2 manifestDataSourceFactory = factory.b;
                com.google.android.exoplayer2.source.smoothstreaming.b_2.a_2 chunkSourceFactory = factory.a;
                u2.a_2 sequenceableLoaderFactory = factory.c;
                com.google.android.exoplayer2.drm.f_2 drmManager = factory.d.b(mediaItem);
                s_2 loadErrorHandlingPolicy = factory.e;
                long livePresentationDelayMs = factory.f;
                mediaSource = new SsMediaSource(mediaItem, manifestDataSourceFactory, parser, chunkSourceFactory,
                        sequenceableLoaderFactory, drmManager, loadErrorHandlingPolicy, livePresentationDelayMs);
            } else if (contentType == 2) {
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                c0_2.b_2 mediaItemBuilder = new c0_2.b_2();
                mediaItemBuilder.b = uri;
                mediaItemBuilder.c = "application/x-mpegURL";
                c0_2 mediaItem = mediaItemBuilder.a();
                c0_2.f_2 playbackProperties = mediaItem.b;
                playbackProperties.getClass();
                q6.a_2 playlistParserFactory = factory.c;
                h_2 parserFactory = playlistParserFactory;
                List<StreamKey> mediaItemStreamKeys = playbackProperties.e;
                List<StreamKey> streamKeys;
                if (mediaItemStreamKeys.isEmpty()) {
                    streamKeys = factory.i;
                } else {
                    streamKeys = mediaItemStreamKeys;
                }
                if (!streamKeys.isEmpty()) {
                    parserFactory = new q6.c_2(playlistParserFactory, streamKeys);
                }
                if (mediaItemStreamKeys.isEmpty() && !streamKeys.isEmpty()) {
                    c0_2.b_2 builder = new c0_2.b_2(mediaItem);
                    builder.b(streamKeys);
                    mediaItem = builder.a();
                }
                p6.h_2 hlsDataSourceFactory = factory.a;
                d_2 extractorFactory = factory.b;
                u2.a_2 sequenceableLoaderFactory = factory.e;
                com.google.android.exoplayer2.drm.f_2 drmManager = factory.f.b(mediaItem);
                s_2 loadErrorHandlingPolicy = factory.g;
                // getClass() here only forces a NullPointerException if the field is null; the
                // value is not used.
                factory.d.getClass();
                p6.h_2 trackerDataSourceFactory = factory.a;
                q6.b_2 playlistTracker = new q6.b_2(trackerDataSourceFactory, loadErrorHandlingPolicy, parserFactory);
                long elapsedRealtimeOffsetMs = factory.j;
                int metadataType = factory.h;
                mediaSource = new HlsMediaSource(mediaItem, hlsDataSourceFactory, extractorFactory,
                        sequenceableLoaderFactory, drmManager, loadErrorHandlingPolicy, playlistTracker,
                        elapsedRealtimeOffsetMs, metadataType);
            } else if (contentType == 4) {
                f_2 extractorsFactory = new f_2();
                k8.a_2 mediaExtractorFactory = new k8.a_2(extractorsFactory, 4);
                Object lock = new Object();
                s_2 loadErrorHandlingPolicy = new s_2();
                c0_2.b_2 mediaItemBuilder = new c0_2.b_2();
                mediaItemBuilder.b = uri;
                c0_2 mediaItem = mediaItemBuilder.a();
                mediaItem.b.getClass();
                mediaItem.b.getClass();
                c0_2.d_2 drmConfiguration = mediaItem.b.c;
                com.google.android.exoplayer2.drm.f_2 drmManager;
                // A DRM session manager is built only when the item has a DRM configuration and
                // e0_2.a is at least 18. Otherwise the shared f_2.a manager is used.
                if (drmConfiguration != null && e0_2.a >= 18) {
                    synchronized (lock) {
                        if (!e0_2.a(drmConfiguration, null)) {
                            drmSessionManager = c_2.a(drmConfiguration);
                        }
                        // If the test above was false, drmSessionManager is still null and this
                        // throws NullPointerException.
                        drmSessionManager.getClass();
                        drmManager = drmSessionManager;
                    }
                } else {
                    drmManager = com.google.android.exoplayer2.drm.f_2.a;
                }
                mediaSource = new z_2(mediaItem, dataSourceFactory, mediaExtractorFactory, drmManager,
                        loadErrorHandlingPolicy, 1048576);
            } else {
                throw new IllegalStateException(android.support.v4.media.a_2.d("Unsupported type: ", contentType));
            }
            mediaSource.toString();
            // looping is read only here. setLooping must therefore come before prepare; changing
            // it later does not rewrap a source already set.
            k6.a_2 playSource = exoVideoPlayer.looping ? new l_2(mediaSource) : mediaSource;

            w0_2 player = exoVideoPlayer.player;
            player.j0();
            List mediaSources = Collections.singletonList(playSource);
            player.j0();
            u_2 playerImpl = player.d;
            playerImpl.a0();
            playerImpl.getCurrentPosition();
            playerImpl.w++;
            ArrayList holders = playerImpl.l;
            // Entries are removed from the end so the remaining indexes do not shift while the
            // loop runs.
            if (!holders.isEmpty()) {
                int size = holders.size();
                for (int i = size - 1; i >= 0; i--) {
                    playerImpl.l.remove(i);
                }
                // The shuffle order is shrunk by the removed count before the new entries are
                // added.
                playerImpl.A = playerImpl.A.b(size);
            }
            ArrayList newHolders = new ArrayList<>();
            for (int i = 0; i < mediaSources.size(); i++) {
                r_2 source = (r_2) mediaSources.get(i);
                boolean lazyPreparation = playerImpl.m;
                j0_2.c_2 holder = new j0_2.c_2(source, lazyPreparation);
                newHolders.add(holder);
                Object uid = holder.b;
                n_2.a_2 sourceTimeline = holder.a.t;
                // Each new holder is inserted at the same index as its source, keeping the
                // playlist in step with newHolders.
                holders.add(i, new u_2.a_2(sourceTimeline, uid));
            }
            playerImpl.A = playerImpl.A.e(newHolders.size());
            ArrayList playlist = playerImpl.l;
            k6.e0_2 shuffleOrder = playerImpl.A;
            q0_2 timeline = new q0_2(playlist, shuffleOrder);
            if (!timeline.p() && -1 >= timeline.f) {
                throw new a0_2();
            }
            int windowIndex = timeline.a(playerImpl.v);
            m0_2 playbackInfo = playerImpl.e0(playerImpl.D, timeline,
                    playerImpl.b0(timeline, windowIndex, -9223372036854775807L));
            int playbackState = playbackInfo.e;
            // The state is kept when no window was found or the state is 1. Otherwise it becomes 2
            // when the index lies inside a non-empty timeline, else 4.
            if (windowIndex != -1 && playbackState != 1) {
                if (!timeline.p() && windowIndex < timeline.f) {
                    playbackState = 2;
                } else {
                    playbackState = 4;
                }
            }
            m0_2 newPlaybackInfo = playbackInfo.g(playbackState);
            long startPositionUs = com.google.android.exoplayer2.f_2.b(-9223372036854775807L);
            k6.e0_2 currentShuffleOrder = playerImpl.A;
            x_2 internalPlayer = playerImpl.h;
            internalPlayer.getClass();
            x_2.a_2 listUpdate = new x_2.a_2(newHolders, currentShuffleOrder, windowIndex, startPositionUs);
            internalPlayer.m.k(17, listUpdate).a();
            // The sixth argument compares the old D with the new info. D must still hold the
            // previous state when this call is made.
            playerImpl.i0(newPlaybackInfo, 0, 1, false,
                    !playerImpl.D.b.a.equals(newPlaybackInfo.b.a) && !playerImpl.D.a.p(), 4,
                    playerImpl.Z(newPlaybackInfo), -1);
            player.e();
        } else {
            throw new RuntimeException("Call initPlayer before");
        }
    }

    /**
     * Listeners are detached first so no completion or prepared callback fires during teardown.
     * Afterwards mMediaPlayer is null, every method except prepare is a no-op, and initPlayer is
     * needed before reuse.
     */
    public void release() {
        if (mMediaPlayer != null) {
            ExoVideoPlayer exoVideoPlayer = (ExoVideoPlayer) mMediaPlayer;
            exoVideoPlayer.onCompletionListener = null;
            exoVideoPlayer.onPreparedListener = null;
            w0_2 player = exoVideoPlayer.player;
            if (player != null) {
                o0_2.b_2 eventListener = exoVideoPlayer.eventListener;
                player.d.i.d(eventListener);
                ExoVideoPlayer.VideoListener videoListener = exoVideoPlayer.videoListener;
                player.g.remove(videoListener);
                m5.s_2 analyticsListener = exoVideoPlayer.analyticsListener;
                player.l.g.d(analyticsListener);
                player.h(player.r(), -9223372036854775807L);
                player.h0(true);
                player.j0();
                // The AudioTrack is released here only when e0_2.a is below 21.
                if (e0_2.a < 21) {
                    AudioTrack audioTrack = player.s;
                    if (audioTrack != null) {
                        audioTrack.release();
                        player.s = null;
                    }
                }
                player.m.a();
                StreamVolumeManager streamVolumeManager = player.o;
                StreamVolumeManager.VolumeChangeReceiver receiver = streamVolumeManager.e;
                if (receiver != null) {
                    // unregisterReceiver throws if the receiver is not registered. That failure is
                    // logged rather than aborting the release.
                    try {
                        streamVolumeManager.a.unregisterReceiver(receiver);
                    } catch (RuntimeException e) {
                        o_2.b("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                    }
                    // Cleared even when unregistering failed, so a later release does not try
                    // again.
                    streamVolumeManager.e = null;
                }
                player.p.getClass();
                player.q.getClass();
                com.google.android.exoplayer2.c_2 audioFocusManager = player.n;
                audioFocusManager.c = null;
                audioFocusManager.a();
                u_2 playerImpl = player.d;
                playerImpl.getClass();
                String hashCode = Integer.toHexString(System.identityHashCode(playerImpl));
                String deviceInfo = e0_2.e;
                HashSet<String> moduleSet = y_2.a;
                String moduleNames;
                synchronized (y_2.class) {
                    moduleNames = y_2.b;
                }
                int capacity = d0_2.c(moduleNames, d0_2.c(deviceInfo, d0_2.c(hashCode, 36)));
                new StringBuilder(capacity);
                if (!playerImpl.h.y()) {
                    com.google.android.exoplayer2.util.n_2 listeners = playerImpl.i;
                    listeners.b(11, new t_2(8));
                    listeners.a();
                }
                playerImpl.i.c();
                playerImpl.f.f();
                m5.r_2 implAnalyticsCollector = playerImpl.o;
                if (implAnalyticsCollector != null) {
                    playerImpl.q.e(implAnalyticsCollector);
                }
                // Playback info is moved to state 1 and then reset, with q copied from s and r
                // zeroed.
                m0_2 playbackInfo = playerImpl.D.g(1);
                playerImpl.D = playbackInfo;
                m0_2 resetPlaybackInfo = playbackInfo.a(playbackInfo.b);
                playerImpl.D = resetPlaybackInfo;
                resetPlaybackInfo.q = resetPlaybackInfo.s;
                playerImpl.D.r = 0L;
                m5.r_2 analyticsCollector = player.l;
                m5.s_2.a_2 eventTime = analyticsCollector.m0();
                // The event time is stored under 1036 before the event is dispatched.
                analyticsCollector.d.put(1036, eventTime);
                analyticsCollector.r0(eventTime, 1036, new w_2(eventTime, 0));
                j_2 handler = analyticsCollector.m;
                com.google.android.exoplayer2.util.a_2.e(handler);
                handler.d(new y.a_2(analyticsCollector, 3));
                player.c0();
                // The surface is nulled after release so it cannot be released twice.
                Surface surface = player.u;
                if (surface != null) {
                    surface.release();
                    player.u = null;
                }
                player.E = Collections.emptyList();
                // Anyone still holding this ExoVideoPlayer through getMediaPlayer has a null
                // player. Passing it back through setMediaPlayer makes start, pause and the other
                // calls throw.
                exoVideoPlayer.player = null;
            }
            ((ExoVideoPlayer) mMediaPlayer).looping = false;
            // looping is reset on the line above, so a reused ExoVideoPlayer starts without
            // looping.
            mMediaPlayer = null;
        }
    }

    /**
     * Resumes only in state 3. Unlike start, it does nothing while the player is in any other
     * state.
     */
    public void resume() {
        if (mMediaPlayer != null) {
            ExoVideoPlayer exoVideoPlayer = (ExoVideoPlayer) mMediaPlayer;
            if (exoVideoPlayer.player.a() == 3) {
                exoVideoPlayer.player.t(true);
            }
        }
    }

    public void setLooping(boolean looping) {
        if (mMediaPlayer != null) {
            ((ExoVideoPlayer) mMediaPlayer).looping = looping;
        }
    }

    /**
     * Accepts null, which turns later calls into no-ops.
     */
    public void setMediaPlayer(VideoPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setMute(boolean isMute) {
        if (mMediaPlayer != null) {
            ExoVideoPlayer exoVideoPlayer = (ExoVideoPlayer) mMediaPlayer;
            if (isMute) {
                w0_2 player = exoVideoPlayer.player;
                // The current volume is saved before zeroing so unmuting can restore it. Muting
                // twice saves 0, and the following unmute then leaves the sound off.
                exoVideoPlayer.volume = player.C;
                player.g0(0.0F);
            } else {
                exoVideoPlayer.player.g0(exoVideoPlayer.volume);
            }
        }
    }

    public void setOnCompletionListener(VideoPlayer.OnCompletionListener completionListener) {
        if (mMediaPlayer != null) {
            ((ExoVideoPlayer) mMediaPlayer).onCompletionListener = completionListener;
        }
    }

    public void setOnErrorListener(VideoPlayer.VideoPlayerListener videoPlayerListener) {
        if (mMediaPlayer != null) {
            // The player keeps no error listener.
        }
    }

    public void setOnPreparedListener(VideoPlayer.OnPreparedListener onPreparedListener) {
        if (mMediaPlayer != null) {
            ((ExoVideoPlayer) mMediaPlayer).onPreparedListener = onPreparedListener;
        }
    }

    public void start() {
        if (mMediaPlayer != null) {
            ((ExoVideoPlayer) mMediaPlayer).player.t(true);
        }
    }

    /**
     * Unlike release, this keeps the player and all listeners attached.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            w0_2 player = ((ExoVideoPlayer) mMediaPlayer).player;
            if (player != null) {
                player.h0(false);
            }
        }
    }

}
