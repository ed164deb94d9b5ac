/*
 * Plays a muted video in one window of a WindowsView and reports that window's progress back to
 * it. play stores the PlayListener, registers this object for the prepared, completion and error
 * callbacks, then prepares, starts and mutes the video. Each callback casts the listener to
 * WindowPlayListener, whose windowsView and index pick the slot to update in WindowsView's
 * per-slot arrays. Both completion and errors end in WindowsView.onPlayFinish with a reason
 * string. finish detaches the callbacks before releasing the player, and getSnapshot reads the
 * current frame from the texture surface through RxHelper.
 */
package com.lorvavan.chat.module.show.player;

import app.session.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import app.analytics.AnalyticsEvents;
import app.show.RemainingLogCallback;
import app.show.ShowFragment;

import util.RxHelper;
import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.show.view.WindowPlayListener;
import com.lorvavan.chat.module.show.view.WindowsView;
import com.lorvavan.chat.ui.widgets.video.ExoVideoView;
import com.lorvavan.chat.ui.widgets.video.VideoPlayer;

public class ShowVideoWrapPlayer extends ExoVideoView implements ShowPlayer, VideoPlayer.OnCompletionListener,
        VideoPlayer.OnPreparedListener, VideoPlayer.VideoPlayerListener {

    /**
     * Set by play and read by each callback; while it is null, the callbacks do nothing.
     */
    private PlayListener listener;

    public ShowVideoWrapPlayer(Context context) {
        super(context);
    }

    public ShowVideoWrapPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void play(String url, PlayListener listener) {
        this.listener = listener;

        setResizeMode(4);
        initPlayer();
        setOnCompletionListener(ShowVideoWrapPlayer.this);
        setOnPreparedListener(ShowVideoWrapPlayer.this);
        setOnErrorListener(ShowVideoWrapPlayer.this);
        prepare(url);
        start();
        setMute(true);
    }

    @Override
    public boolean isStart() {
        return isPlaying();
    }

    @Override
    public void getSnapshot(VideoSnapshotListener callback) {
        // The one-item stream of an empty string only triggers the map below; its value is
        // ignored.
        Observable source = Observable.just("");
        Function toBitmap = new Function() {
            @Override
            public final Object apply(Object trigger) throws Exception {
                String ignored = (String) trigger;
                // Casts the surface to TextureView; getBitmap returns a copy of the frame it
                // currently shows.
                return ((TextureView) getVideoSurfaceView()).getBitmap();
            }
        };
        // A bitmap goes to SnapshotConsumer, and an error goes to SnapshotErrorConsumer, which
        // hands the same callback null.
        RxHelper.rxTransform(source.map(toBitmap), null, new SnapshotConsumer(callback), new SnapshotErrorConsumer(callback));
    }

    @Override
    public void finish() {
        // Listeners are detached before release, so nothing raised during release reaches the
        // WindowsView.
        setOnPreparedListener(null);
        setOnCompletionListener(null);
        setOnErrorListener(null);
        release();
    }

    @Override
    public void onPrepared(VideoPlayer videoView) {
        PlayListener listener = this.listener;
        if (null != listener) {
            WindowPlayListener playListener = (WindowPlayListener) listener;
            WindowsView view = playListener.windowsView;
            boolean[] results = view.results;
            int index = playListener.index;
            // Marks this slot as loaded.
            results[index] = true;
            // Load time in whole seconds, rounded down, plus one. For example, a start 2500 ms ago
            // gives 2 + 1 = 3, and anything under 1000 ms gives 1.
            view.loadDurations[index] = (int) ((System.currentTimeMillis() - view.loadStarts[index]) / 1000L) + 1;
            Thread.currentThread().getName();
            // The slot's video view may be null, so it is checked before being shown. The
            // thumbnail and root views below are used without a check.
            if (view.videos[index] != null) {
                view.videos[index].setVisibility(View.VISIBLE);
            }
            view.items[index].thumbnail.setEnabled(false);
            view.items[index].constraintRoot.setEnabled(false);
            WindowsView.TimerHandler timerHandler = view.timerHandler;
            // The slot's seconds counter restarts at zero. Any queued message whose what is this
            // index is removed before a new one is sent, so this path leaves one timer message per
            // slot.
            timerHandler.elapsedSeconds[index] = 0;
            timerHandler.removeMessages(index);
            timerHandler.sendEmptyMessage(index);
            ShowFragment fragment = ((ShowFragment.WindowsListenerImpl) view.listener).fragment;
            // Runs only for non-VIP users, and only while the fragment's hasLoaded is set.
            // Clearing the flag first makes later prepared events skip this block until the flag
            // is set again. The block logs a usage event and calls requestFruitsRemain with 2 and
            // a RemainingLogCallback.
            if (fragment.hasLoaded && !AccountUtils.isVip()) {
                fragment.hasLoaded = false;
                AnalyticsEvents.logEvent("event_show_reduce_remain", AnalyticsEvents.createBaseParams());
                ApiProvider.requestFruitsRemain(null, 2, new RemainingLogCallback());
            }
        }
    }

    @Override
    public void onCompletion(VideoPlayer videoView) {
        PlayListener listener = this.listener;
        if (null != listener) {
            WindowPlayListener playListener = (WindowPlayListener) listener;
            // Natural end of the video is reported with the reason "onCompletion".
            playListener.windowsView.onPlayFinish(playListener.index, "onCompletion");
        }
    }

    public void onError(VideoPlayer videoView, String error) {
        PlayListener listener = this.listener;
        if (null != listener) {
            WindowPlayListener playListener = (WindowPlayListener) listener;
            // A playback error is reported the same way, with the error text as the reason.
            playListener.windowsView.onPlayFinish(playListener.index, error);
        }
    }
}
