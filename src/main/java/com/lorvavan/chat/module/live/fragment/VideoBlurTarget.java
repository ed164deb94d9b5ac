/*
 * Glide target that puts a loaded bitmap into the cover image of an AnchorVideoFragment, but only
 * when the presenter's video info has a video URL.
 */
package com.lorvavan.chat.module.live.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorvavan.chat.utility.ViewUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class VideoBlurTarget extends SimpleTarget {

    public final AnchorVideoFragment fragment;

    public VideoBlurTarget(AnchorVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = ((Bitmap) resource);
        final AnchorVideoFragment fragment = this.fragment;
        final int DEFAULT_VALUE = AnchorVideoFragment.DEFAULT_VALUE;
        // TextUtils.isEmpty treats null and "" alike, so either one drops the bitmap; videoInfo
        // itself must not be null.
        if (!TextUtils.isEmpty(fragment.presenter.videoInfo.videoUrl)) {
            fragment.binding.coverImage.setImageBitmap(bitmap);
            // Visibility is turned on only while the video is not yet prepared; after that, only
            // the bitmap is replaced.
            if (!fragment.prepared) {
                ViewUtils.setVisible(fragment.binding.coverImage, true);
            }
        }
    }
}
