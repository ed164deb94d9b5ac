package com.lorvavan.chat.module.billing.util;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.lorvavan.chat.ui.widgets.video.ExoVideoView;
import com.parau.pro.videochat.R;

import d7.f0_2;
import d7.l_2;
import app.session.SessionManager;

public final class VipStoreBackgroundHelper {

    // Plays the looping store video, falling back to the static image.
    public static void setBackground(ImageView image, ExoVideoView exoVideoView,
                                     int topDrawable) {
        // In this mode the video is hidden and only the image shows.
        if (SessionManager.isSight()) {
            exoVideoView.setVisibility(View.GONE);
            image.setImageResource(topDrawable);
        } else {
            try {
                Uri path = f0_2.buildRawResourceUri(R.raw.vip_store_bg);
                l_2 dataSpec = new l_2(path);
                f0_2 rawResourceDataSource = new f0_2(image.getContext());
                // The data source is opened only to read its resolved uri g, then closed before
                // playback.
                rawResourceDataSource.i(dataSpec);
                Uri uri = rawResourceDataSource.g;
                rawResourceDataSource.close();

                exoVideoView.initPlayer();
                // Errors reported later through this listener are ignored. Only exceptions thrown
                // here switch to the image.
                exoVideoView.setOnErrorListener(() -> {
                });
                exoVideoView.setLooping(true);
                exoVideoView.prepare(uri.toString());
                exoVideoView.start();
            } catch (Exception e) {
                // The video view's visibility is left unchanged on this path.
                image.setImageResource(topDrawable);
            }
        }
    }
}
