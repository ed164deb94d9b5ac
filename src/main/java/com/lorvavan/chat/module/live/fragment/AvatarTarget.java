/*
 * Glide target that puts a loaded bitmap into the avatar image in the included bar of a
 * LiveVideoChatFragment.
 */
package com.lorvavan.chat.module.live.fragment;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.databinding.LiveRoomBinding;

public final class AvatarTarget extends SimpleTarget {

    public final LiveVideoChatFragment fragment;

    public AvatarTarget(LiveVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = ((Bitmap) resource);
        LiveRoomBinding binding = fragment.binding;
        // If binding is null when the load completes, the bitmap is dropped and nothing else
        // happens.
        if (binding != null) {
            binding.includedBar.avatarImage.setImageBitmap(bitmap);
        }
    }
}
