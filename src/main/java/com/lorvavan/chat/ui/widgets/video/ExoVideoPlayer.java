package com.lorvavan.chat.ui.widgets.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import androidx.appcompat.app.d0_2;

import app.analytics.AnalyticsEvents;

import c7.d_2;

import cn.thinkingdata.android.R;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.c0_2;
import com.google.android.exoplayer2.m_2;
import com.google.android.exoplayer2.n0_2;
import com.google.android.exoplayer2.o0_2;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.e0_2;
import com.google.android.exoplayer2.util.n_2;
import com.google.android.exoplayer2.w0_2;
import com.lorvavan.chat.App;

import d7.q_2;

import java.io.IOException;
import java.util.List;

import k6.k_2;
import k6.o_2;

import app.dispatch2.r_2;
import app.dispatch2.s_2;

public final class ExoVideoPlayer implements VideoPlayer {
    /**
     * Built once when the class loads and shared by every instance. App.instance must already be
     * set by then, or the context calls throw.
     */
    public static final q_2 dataSourceFactory;

    static {
        Context context = App.instance;
        String applicationName = context.getString(R.string.app_name);
        int sdkInt = e0_2.a;
        // Kept as "?" when the package lookup fails, so the user agent is always built.
        String versionName = "?";
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // version stays "?" when the package info is unavailable
        }
        String osVersion = Build.VERSION.RELEASE;
        // user agent: "<app>/<version> (Linux;Android <release>) ExoPlayerLib/2.15.0"
        int capacity = d0_2.c(osVersion, d0_2.c(versionName, d0_2.c(applicationName, 38)));
        // For example, app "Chat", version "1.0" and release "12" give "Chat/1.0 (Linux;Android
        // 12) ExoPlayerLib/2.15.0".
        String userAgent = androidx.activity.result.c_2.e(new StringBuilder(capacity).append(applicationName).append("/")
                .append(versionName).append(" (Linux;Android "), osVersion, ") ExoPlayerLib/2.15.0");
        dataSourceFactory = new q_2(context, userAgent);
    }

    public float volume;
    public boolean enabled;
    public VideoPlayer.OnPreparedListener preparedListener;
    public VideoPlayer.OnCompletionListener completionListener;
    /**
     * Read only when a play error is reported. If it is still null, the event carries a null
     * "video_url".
     */
    public String videoUrl;

    public w0_2 player;

    /**
     * The three listener fields are declared below the constructor. Java runs field initializers
     * before the constructor body, so they are already non-null here.
     */
    public ExoVideoPlayer(Context context, PlayerView playerView) {
        w0_2.a_2 builder = new w0_2.a_2(context);
        com.google.android.exoplayer2.util.a_2.d(!builder.s);
        builder.s = true;
        player = new w0_2(builder);
        player.t(false);
        n_2 playerListeners = player.d.i;
        // The listener is added only while g is false. Otherwise it is skipped without an error,
        // and state and error callbacks never reach this class.
        if (!playerListeners.g) {
            n_2.c_2 playerListenerHolder = new n_2.c_2<>(playerListener);
            playerListeners.d.add(playerListenerHolder);
        }
        player.g.add(analyticsListener);
        r_2 analyticsCollector = player.l;
        n_2 collectorListeners = analyticsCollector.g;
        // Same guard as above. If g is set, no load events reach mediaSourceListener.
        if (!collectorListeners.g) {
            n_2.c_2 collectorListenerHolder = new n_2.c_2<>(mediaSourceListener);
            collectorListeners.d.add(collectorListenerHolder);
        }

        // The view is attached last, after every listener is in place.
        playerView.setPlayer(player);
    }

    /**
     * Only T (state changes), l (discontinuity) and r (errors) do anything; every other callback
     * is empty.
     */
    public final o0_2.b_2 playerListener = new o0_2.b_2() {
        @Override
        public void A(boolean flag) {

        }

        @Override
        public void E(o0_2.c_2 events) {

        }

        @Override
        public void G(int value) {

        }

        @Override
        public void M(int value) {

        }

        @Override
        public void P(c0_2 item, int reason) {

        }

        @Override
        public void T(int playbackState, boolean playWhenReady) {
            // State 3 notifies the prepared listener and state 4 the completion listener; any
            // other state is ignored. Listeners are never cleared after firing, so each repeated
            // call with 3 or 4 notifies again.
            switch (playbackState) {
                case 3:
                    // Either listener may be unset, so both are null-checked.
                    if (preparedListener != null) {
                        preparedListener.onPrepared(ExoVideoPlayer.this);
                    }
                    break;
                case 4:
                    if (completionListener != null) {
                        completionListener.onCompletion(ExoVideoPlayer.this);
                    }
                    break;
            }
        }

        @Override
        public void b() {

        }

        @Override
        public void c0() {

        }

        @Override
        public void d() {

        }

        @Override
        public void f0(n0_2 parameters) {

        }

        @Override
        public void k(int value) {

        }

        @Override
        public void l(int reason) {
            // Only logged; the player state is not changed.
            Log.w("ExoMediaPlayer", "onPositionDiscontinuity " + reason);
        }

        @Override
        public void l0(boolean flag) {

        }

        @Override
        public void n(TrackGroupArray trackGroups, d_2 trackSelections) {

        }

        @Override
        public void o(List list) {

        }

        @Override
        public void r(m_2 error) {
            ExoVideoPlayer videoPlayer = ExoVideoPlayer.this;
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("video_url", videoPlayer.videoUrl);
            String reason;
            // Known codes are turned into their constant names, which become the analytics "type"
            // value. Renaming them changes what gets reported.
            switch (error.a) {
                case 5001:
                    reason = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                    break;
                case 5002:
                    reason = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                    break;
                case 1002:
                    reason = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                    break;
                case 4001:
                    reason = "ERROR_CODE_DECODER_INIT_FAILED";
                    break;
                case 4002:
                    reason = "ERROR_CODE_DECODER_QUERY_FAILED";
                    break;
                case 4003:
                    reason = "ERROR_CODE_DECODING_FAILED";
                    break;
                case 4004:
                    reason = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                    break;
                case 4005:
                    reason = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                    break;
                case 6003:
                    reason = "ERROR_CODE_DRM_CONTENT_ERROR";
                    break;
                case 6007:
                    reason = "ERROR_CODE_DRM_DEVICE_REVOKED";
                    break;
                case 6005:
                    reason = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                    break;
                case 6004:
                    reason = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                    break;
                case 6008:
                    reason = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                    break;
                case 6002:
                    reason = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                    break;
                case 6001:
                    reason = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                    break;
                case 6006:
                    reason = "ERROR_CODE_DRM_SYSTEM_ERROR";
                    break;
                case 6000:
                    reason = "ERROR_CODE_DRM_UNSPECIFIED";
                    break;
                case 1004:
                    reason = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                    break;
                case 2004:
                    reason = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                    break;
                case 2007:
                    reason = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                    break;
                case 2005:
                    reason = "ERROR_CODE_IO_FILE_NOT_FOUND";
                    break;
                case 2003:
                    reason = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                    break;
                case 2001:
                    reason = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                    break;
                case 2002:
                    reason = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                    break;
                case 2006:
                    reason = "ERROR_CODE_IO_NO_PERMISSION";
                    break;
                case 2008:
                    reason = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                    break;
                case 2000:
                    reason = "ERROR_CODE_IO_UNSPECIFIED";
                    break;
                case 3001:
                    reason = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                    break;
                case 3003:
                    reason = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                    break;
                case 3002:
                    reason = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                    break;
                case 3004:
                    reason = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                    break;
                case 1001:
                    reason = "ERROR_CODE_REMOTE_ERROR";
                    break;
                case 1003:
                    reason = "ERROR_CODE_TIMEOUT";
                    break;
                case 1000:
                    reason = "ERROR_CODE_UNSPECIFIED";
                    break;
                default:
                    // Unmapped codes split at 1000000: that value and above report "custom error
                    // code", anything lower "invalid error code". For example, 1000001 gives
                    // custom and 7000 gives invalid.
                    if (error.a >= 1000000) {
                        reason = "custom error code";
                    } else {
                        reason = "invalid error code";
                    }
            }
            params.put("type", reason);
            // The message can be null; the map stores it as it is.
            params.put("error_reason", error.getMessage());
            // Common params are merged in before logging, so they travel with every play-error
            // event.
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.logEvent("event_on_play_error", params);
        }

        @Override
        public void s(boolean flag) {

        }

        @Override
        public void t(o0_2.a_2 commands) {

        }

        @Override
        public void u(int value, boolean flag) {

        }

        @Override
        public void w(int value) {

        }

        @Override
        public void x(int reason, o0_2.e_2 oldPosition, o0_2.e_2 newPosition) {

        }

        @Override
        public void y(com.google.android.exoplayer2.d0_2 metadata) {

        }

    };

    /**
     * Registered in the constructor; every callback on it does nothing.
     */
    public final PlayerEventStub analyticsListener = new PlayerEventStub();

    /**
     * The four load callbacks (r, e0, V, X) all pass their info and data to the same two helpers.
     * Every other callback does nothing with its event.
     */
    public final s_2 mediaSourceListener = new s_2() {
        @Override
        public void r(s_2.a_2 eventTime, k_2 loadEventInfo, o_2 mediaLoadData) {
            long realtimeMs = eventTime.a;
            logLoadEvent(ExoVideoPlayer.this, loadEventInfo);
            logMediaFormat(ExoVideoPlayer.this, mediaLoadData);
        }

        @Override
        public void e0(s_2.a_2 eventTime, k_2 loadEventInfo, o_2 mediaLoadData) {
            long realtimeMs = eventTime.a;
            logLoadEvent(ExoVideoPlayer.this, loadEventInfo);
            logMediaFormat(ExoVideoPlayer.this, mediaLoadData);
        }

        @Override
        public void V(s_2.a_2 eventTime, k_2 loadEventInfo, o_2 mediaLoadData, IOException error) {
            // The load error itself is not added to any analytics event.
            long realtimeMs = eventTime.a;
            logLoadEvent(ExoVideoPlayer.this, loadEventInfo);
            logMediaFormat(ExoVideoPlayer.this, mediaLoadData);
            error.getMessage();
        }

        @Override
        public void X(s_2.a_2 eventTime, k_2 loadEventInfo, o_2 mediaLoadData) {
            long realtimeMs = eventTime.a;
            logLoadEvent(ExoVideoPlayer.this, loadEventInfo);
            logMediaFormat(ExoVideoPlayer.this, mediaLoadData);
        }

        @Override
        public void M(s_2.a_2 eventTime) {
            long realtimeMs = eventTime.a;
        }

        @Override
        public void Z() {

        }

        @Override
        public void l0() {

        }

        @Override
        public void T() {

        }

        @Override
        public void x() {

        }

        @Override
        public void d() {

        }

        @Override
        public void g() {

        }

        @Override
        public void b() {

        }

        @Override
        public void m0() {

        }

        @Override
        public void k0() {

        }

        @Override
        public void P() {

        }

        @Override
        public void a0() {

        }

        @Override
        public void h() {

        }

        @Override
        public void N() {

        }

        @Override
        public void b0() {

        }

        @Override
        public void e() {

        }

        @Override
        public void K() {

        }

        @Override
        public void G() {

        }

        @Override
        public void c0() {

        }

        @Override
        public void Y() {

        }

        @Override
        public void f() {

        }

        @Override
        public void z(s_2.a_2 eventTime) {
            long realtimeMs = eventTime.a;
        }

        @Override
        public void L() {

        }

        @Override
        public void A() {

        }

        @Override
        public void C() {

        }

        @Override
        public void d0() {

        }

        @Override
        public void i() {

        }

        @Override
        public void h0() {

        }

        @Override
        public void O() {

        }

        @Override
        public void n() {

        }

        @Override
        public void E() {

        }

        @Override
        public void F() {

        }

        @Override
        public void q0() {

        }

        @Override
        public void i0() {

        }

        @Override
        public void p0() {

        }

        @Override
        public void o(s_2.a_2 eventTime) {
            long realtimeMs = eventTime.a;
        }

        @Override
        public void U() {

        }

        @Override
        public void j() {

        }

        @Override
        public void j0() {

        }

        @Override
        public void B() {

        }

        @Override
        public void o0() {

        }

        @Override
        public void a() {

        }

        @Override
        public void f0() {

        }

        @Override
        public void D() {

        }

        @Override
        public void s() {

        }

        @Override
        public void w() {

        }

        @Override
        public void t() {

        }

        @Override
        public void u() {

        }

        @Override
        public void y() {

        }

        @Override
        public void l() {

        }

        @Override
        public void m() {

        }

        @Override
        public void Q() {

        }

        @Override
        public void g0() {

        }

        @Override
        public void J() {

        }

        @Override
        public void v() {

        }

        @Override
        public void I() {

        }

        @Override
        public void H() {

        }

        @Override
        public void n0() {

        }

        @Override
        public void R() {

        }

        @Override
        public void k() {

        }

        @Override
        public void W() {

        }

        @Override
        public void S() {

        }

        @Override
        public void c() {

        }

        @Override
        public void p() {

        }

        @Override
        public void q() {

        }
    };

    /**
     * Accepts a null load-data object and a null format inside it; neither throws.
     */
    public static void logMediaFormat(ExoVideoPlayer videoPlayer, o_2 mediaLoadData) {
        if (mediaLoadData != null) {
            Format f = mediaLoadData.c;
            if (f != null) {
                f.toString();
            }
        }
    }

    /**
     * A null loadEventInfo is skipped.
     */
    public static void logLoadEvent(ExoVideoPlayer videoPlayer, k_2 loadEventInfo) {
        if (loadEventInfo != null) {
            loadEventInfo.a.toString();
        }
    }
}
