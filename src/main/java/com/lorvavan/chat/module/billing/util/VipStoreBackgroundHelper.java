/*
 * Fills the VIP store header with either a static drawable or a looping video from a raw resource,
 * depending on the session.
 */
package com.lorvavan.chat.module.billing.util;

import com.lorvavan.chat.ui.widgets.video.VideoPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.lorvavan.chat.ui.widgets.video.ExoVideoView;
import com.parau.pro.videochat.R;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import app.session.SessionManager;

public final class VipStoreBackgroundHelper {

    // Plays the looping store video, falling back to the static image.
    public static void setBackground(ImageView image, ExoVideoView exoVideoView,
                                     int topDrawable) {
        // When SessionManager.isSight() is true, the video view is hidden and only the drawable is
        // shown.
        if (SessionManager.isSight()) {
            exoVideoView.setVisibility(View.GONE);
            image.setImageResource(topDrawable);
        } else {
            try {
                Uri path = RawResourceDataSource.buildRawResourceUri(R.raw.vip_store_bg);
                DataSpec dataSpec = new DataSpec(path);
                RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(image.getContext());
                // The data source is opened only to read its resolved uri, then closed before
                // playback.
                rawResourceDataSource.open(dataSpec);
                Uri uri = rawResourceDataSource.getUri();
                rawResourceDataSource.close();

                exoVideoView.initPlayer();
                exoVideoView.setOnErrorListener(new VideoPlayer.VideoPlayerListener() {
                });
                exoVideoView.setLooping(true);
                // The player receives the resolved uri as a string; the error listener passed
                // above overrides nothing, so player errors get no handling here.
                exoVideoView.prepare(uri.toString());
                exoVideoView.start();
            } catch (Exception e) {
                // Any failure while resolving or starting playback shows the drawable instead; the
                // video view's visibility is not changed on this path.
                image.setImageResource(topDrawable);
            }
        }
    }
}
