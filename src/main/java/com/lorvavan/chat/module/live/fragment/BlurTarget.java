/*
 * Glide target that shows a loaded bitmap in the locked image of an AnchorVideoFragment. It makes
 * that image visible only while the fragment's prepared flag is false.
 */
package com.lorvavan.chat.module.live.fragment;

import android.graphics.Bitmap;

import com.lorvavan.chat.utility.ViewUtils;

import app.databinding.LockedVideoBinding;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BlurTarget extends SimpleTarget {

    public final AnchorVideoFragment fragment;

    public BlurTarget(AnchorVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        final Bitmap bitmap = ((Bitmap) resource);
        final AnchorVideoFragment fragment = this.fragment;
        final int DEFAULT_VALUE = AnchorVideoFragment.DEFAULT_VALUE;
        LockedVideoBinding binding = fragment.binding;
        // With no binding, the bitmap is discarded.
        if (binding != null) {
            binding.lockedImage.setImageBitmap(bitmap);
            // Once prepared is true, the bitmap is still set, but the image's visibility is left
            // as it was.
            if (!fragment.prepared) {
                ViewUtils.setVisible(fragment.binding.lockedImage, true);
            }
        }
    }
}
