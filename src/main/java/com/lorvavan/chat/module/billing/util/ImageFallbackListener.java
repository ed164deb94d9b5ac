/*
 * VideoPlayer listener that, on a playback error, replaces the image view's content with the
 * fallback drawable, ignoring the player and the message.
 */
package com.lorvavan.chat.module.billing.util;

import android.widget.ImageView;

import com.lorvavan.chat.ui.widgets.video.VideoPlayer;

public final class ImageFallbackListener implements VideoPlayer.VideoPlayerListener {
    public final ImageView imageView;
    public final int fallbackResId;

    public ImageFallbackListener(ImageView imageView, int fallbackResId) {
        this.imageView = imageView;
        this.fallbackResId = fallbackResId;
    }

    /**
     * The image view is held strongly for as long as the player keeps this listener.
     */
    public final void onError(VideoPlayer player, String errorMsg) {
        imageView.setImageResource(fallbackResId);
    }
}
