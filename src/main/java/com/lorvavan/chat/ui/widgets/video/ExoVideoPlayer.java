/*
 * Wraps an ExoPlayer behind the VideoPlayer interface and binds it to the StyledPlayerView given
 * at construction. The player is built paused. A Player.Listener turns the ready and ended states
 * into calls on the optional prepared and completion listeners, and reports playback errors as an
 * analytics event tagged with the current video URL. A separate AnalyticsListener receives media
 * load callbacks and hands each one's load info and load data to two static helpers. A single
 * DefaultDataSourceFactory, shared by every instance, is built when the class loads, with a user
 * agent made from the app name, the app version and the Android release.
 */
package com.lorvavan.chat.ui.widgets.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import app.analytics.AnalyticsEvents;

import com.parau.pro.videochat.R;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.lorvavan.chat.App;

import java.io.IOException;

public final class ExoVideoPlayer implements VideoPlayer {
    /**
     * Set once in the static block below and shared by all instances; the data sources it creates
     * send the user agent assembled there.
     */
    public static final DefaultDataSourceFactory dataSourceFactory;

    static {
        // App.instance must already be set when this class first loads; if it is null, getString
        // throws, class initialization fails, and every later use of the class fails as well.
        Context context = App.instance;
        String applicationName = context.getString(R.string.app_name);
        int sdkInt = Util.SDK_INT;
        String versionName = "?";
        try {
            String packageName = context.getPackageName();
            // versionName can itself be null when the manifest declares none, and StringBuilder
            // then appends the text "null" in its place.
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // version stays "?" when the package info is unavailable
        }
        String osVersion = Build.VERSION.RELEASE;
        // user agent: "<app>/<version> (Linux;Android <release>) ExoPlayerLib/2.15.0"
        // For example, app "Chat", version "1.0" and release "12" give "Chat/1.0 (Linux;Android
        // 12) ExoPlayerLib/2.15.0".
        String userAgent = new StringBuilder().append(applicationName).append("/")
                .append(versionName).append(" (Linux;Android ").append(osVersion).append(") ExoPlayerLib/2.15.0").toString();
        dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
    }

    public float volume;
    public boolean looping;
    /**
     * Optional; it is skipped while null and otherwise called from playerListener whenever the
     * reported state is ready.
     */
    public VideoPlayer.OnPreparedListener preparedListener;
    /**
     * Optional; it is skipped while null and otherwise called when the reported state is ended.
     */
    public VideoPlayer.OnCompletionListener completionListener;
    /**
     * Read only by the error handler, which reports it as video_url; nothing here assigns it, so
     * it stays null unless a caller sets it.
     */
    public String videoUrl;

    /**
     * Created once in the constructor and attached to the given view.
     */
    public ExoPlayer player;

    /**
     * Java runs the field initializers declared further down before this body, so all three
     * listener fields are non-null by the time they are registered here.
     */
    public ExoVideoPlayer(Context context, StyledPlayerView playerView) {
        player = new ExoPlayer.Builder(context).build();
        // Starts paused, so reaching the ready state does not begin playback by itself and the
        // prepared callback runs before anything plays.
        player.setPlayWhenReady(false);
        player.addListener(playerListener);
        // analyticsListener is a Player.Listener, so it goes through addListener;
        // mediaSourceListener is an AnalyticsListener and needs addAnalyticsListener to receive
        // load callbacks.
        player.addListener(analyticsListener);
        player.addAnalyticsListener(mediaSourceListener);

        // The view renders video and shows controls only for the player bound to it here.
        playerView.setPlayer(player);
    }

    /**
     * Only state changes, discontinuities and errors do anything; every other callback is
     * empty.
     */
    public final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // This callback also runs when only playWhenReady changes, and the player can return
            // to ready after buffering, so onPrepared may fire more than once for the same media.
            switch (playbackState) {
                case Player.STATE_READY:
                    if (preparedListener != null) {
                        preparedListener.onPrepared(ExoVideoPlayer.this);
                    }
                    break;
                case Player.STATE_ENDED:
                    if (completionListener != null) {
                        completionListener.onCompletion(ExoVideoPlayer.this);
                    }
                    break;
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Log.w("ExoMediaPlayer", "onPositionDiscontinuity " + reason);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            ExoVideoPlayer videoPlayer = ExoVideoPlayer.this;
            ArrayMap<String, Object> params = new ArrayMap<>();
            // ArrayMap accepts null values, so an unset URL is still sent, as null.
            params.put("video_url", videoPlayer.videoUrl);
            String reason;
            // Each listed code is reported as the name of its constant; for example,
            // ERROR_CODE_IO_BAD_HTTP_STATUS yields the type string
            // "ERROR_CODE_IO_BAD_HTTP_STATUS".
            switch (error.errorCode) {
                case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED:
                    reason = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                    break;
                case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
                    reason = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                    break;
                case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                    reason = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                    break;
                case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
                    reason = "ERROR_CODE_DECODER_INIT_FAILED";
                    break;
                case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
                    reason = "ERROR_CODE_DECODER_QUERY_FAILED";
                    break;
                case PlaybackException.ERROR_CODE_DECODING_FAILED:
                    reason = "ERROR_CODE_DECODING_FAILED";
                    break;
                case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
                    reason = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                    break;
                case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
                    reason = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                    break;
                case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR:
                    reason = "ERROR_CODE_DRM_CONTENT_ERROR";
                    break;
                case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED:
                    reason = "ERROR_CODE_DRM_DEVICE_REVOKED";
                    break;
                case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION:
                    reason = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                    break;
                case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED:
                    reason = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                    break;
                case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED:
                    reason = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                    break;
                case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED:
                    reason = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                    break;
                case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED:
                    reason = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                    break;
                case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR:
                    reason = "ERROR_CODE_DRM_SYSTEM_ERROR";
                    break;
                case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED:
                    reason = "ERROR_CODE_DRM_UNSPECIFIED";
                    break;
                case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK:
                    reason = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                    break;
                case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
                    reason = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                    break;
                case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
                    reason = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                    break;
                case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
                    reason = "ERROR_CODE_IO_FILE_NOT_FOUND";
                    break;
                case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
                    reason = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                    break;
                case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                    reason = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                    break;
                case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                    reason = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                    break;
                case PlaybackException.ERROR_CODE_IO_NO_PERMISSION:
                    reason = "ERROR_CODE_IO_NO_PERMISSION";
                    break;
                case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
                    reason = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                    break;
                case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
                    reason = "ERROR_CODE_IO_UNSPECIFIED";
                    break;
                case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
                    reason = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                    break;
                case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
                    reason = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                    break;
                case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
                    reason = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                    break;
                case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
                    reason = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                    break;
                case PlaybackException.ERROR_CODE_REMOTE_ERROR:
                    reason = "ERROR_CODE_REMOTE_ERROR";
                    break;
                case PlaybackException.ERROR_CODE_TIMEOUT:
                    reason = "ERROR_CODE_TIMEOUT";
                    break;
                case PlaybackException.ERROR_CODE_UNSPECIFIED:
                    reason = "ERROR_CODE_UNSPECIFIED";
                    break;
                default:
                    // Unlisted codes are split at 1000000: a code of 1000003 is reported as
                    // "custom error code", while -1 becomes "invalid error code".
                    if (error.errorCode >= 1000000) {
                        reason = "custom error code";
                    } else {
                        reason = "invalid error code";
                    }
            }
            params.put("type", reason);
            // getMessage may return null, and the map stores it as is.
            params.put("error_reason", error.getMessage());
            // The common fields are merged into the same map before logging, so the logged event
            // carries them alongside video_url, type and error_reason.
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.logEvent("event_on_play_error", params);
        }
    };

    /**
     * Registered through addListener in the constructor; its three overrides are empty, so it has
     * no effect on playback.
     */
    public final PlayerEventStub analyticsListener = new PlayerEventStub();

    /**
     * The four load callbacks (started, completed, error, canceled) all pass their info and data
     * to the same two helpers. Every other callback does nothing with its event.
     */
    public final AnalyticsListener mediaSourceListener = new AnalyticsListener() {
        @Override
        public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            long realtimeMs = eventTime.realtimeMs;
            logLoadEvent(ExoVideoPlayer.this, loadEventInfo);
            logMediaFormat(ExoVideoPlayer.this, mediaLoadData);
        }

        @Override
        public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            long realtimeMs = eventTime.realtimeMs;
            logLoadEvent(ExoVideoPlayer.this, loadEventInfo);
            logMediaFormat(ExoVideoPlayer.this, mediaLoadData);
        }

        @Override
        public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            long realtimeMs = eventTime.realtimeMs;
            logLoadEvent(ExoVideoPlayer.this, loadEventInfo);
            logMediaFormat(ExoVideoPlayer.this, mediaLoadData);
            error.getMessage();
        }

        @Override
        public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            long realtimeMs = eventTime.realtimeMs;
            logLoadEvent(ExoVideoPlayer.this, loadEventInfo);
            logMediaFormat(ExoVideoPlayer.this, mediaLoadData);
        }
    };

    /**
     * Null-safe at both levels: a null load data, or a null track format (which happens when a
     * load does not belong to one specific track), leads to no work.
     */
    public static void logMediaFormat(ExoVideoPlayer videoPlayer, MediaLoadData mediaLoadData) {
        if (mediaLoadData != null) {
            Format f = mediaLoadData.trackFormat;
            if (f != null) {
                f.toString();
            }
        }
    }

    /**
     * Tolerates null load info and does nothing in that case.
     */
    public static void logLoadEvent(ExoVideoPlayer videoPlayer, LoadEventInfo loadEventInfo) {
        if (loadEventInfo != null) {
            loadEventInfo.dataSpec.toString();
        }
    }
}
