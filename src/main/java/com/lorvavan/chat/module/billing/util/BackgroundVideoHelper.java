/*
 * Shows a looping background video from a raw resource in the given video view, or a static
 * fallback image instead. The image is used when SessionManager.isSight() is true, when opening
 * the resource or starting the player throws, or when the player later reports an error through
 * ImageFallbackListener. The raw resource is opened once through a RawResourceDataSource only to
 * obtain a playable URI, which is then handed to the video view as a string.
 */
package com.lorvavan.chat.module.billing.util;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.session.SessionManager;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.lorvavan.chat.ui.widgets.video.ExoVideoView;
import com.parau.pro.videochat.R;

public final class BackgroundVideoHelper {

    /** Plays the store background video, or shows the fallback image when it cannot be played. */
    public static void playBackground(ImageView imageView, ExoVideoView videoView,
                                      int fallbackResId) {
        // In this branch no player is created; the video view is hidden and only the image is set.
        if (SessionManager.isSight()) {
            videoView.setVisibility(View.GONE);
            imageView.setImageResource(fallbackResId);
        } else {
            try {
                DataSpec dataSpec = new DataSpec(
                        RawResourceDataSource.buildRawResourceUri(R.raw.vip_store_bg),
                        0, 0, C.LENGTH_UNSET, null, 0);
                RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(imageView.getContext());
                // The source is opened just so getUri returns the resolved resource URI, and it is
                // closed right after, since no data is read here.
                rawResourceDataSource.open(dataSpec);
                Uri uri = rawResourceDataSource.getUri();
                rawResourceDataSource.close();

                videoView.initPlayer();
                // The error listener is attached before prepare, so errors raised while loading or
                // playing put the fallback image in place.
                videoView.setOnErrorListener(new ImageFallbackListener(imageView, fallbackResId));
                videoView.setLooping(true);
                videoView.prepare(uri.toString());
                videoView.start();
            } catch (Exception e) {
                imageView.setImageResource(fallbackResId);
            }
        }
    }
}
