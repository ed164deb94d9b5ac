/*
 * Glide bitmap target that puts a loaded avatar into the live-room top bar of the given
 * LiveVideoChatFragment.
 */
package com.lorvavan.chat.module.live.fragment;

import android.graphics.Bitmap;

import app.databinding.LiveRoomBinding;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class AnchorAvatarLoadTarget extends SimpleTarget<Bitmap> {
    public final LiveVideoChatFragment fragment;

    public AnchorAvatarLoadTarget(LiveVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The binding is read when the bitmap arrives, so a load that finishes after the
        // fragment's binding has become null is dropped instead of touching a released view.
        LiveRoomBinding binding = this.fragment.binding;
        if (binding != null) {
            binding.includedBar.avatarImage.setImageBitmap(bitmap);
        }

    }
}
