package com.lorvavan.chat.module.live.fragment;

import android.graphics.Bitmap;

import app.databinding.LiveRoomBinding;
import imageload.LoadTarget;

public final class AnchorAvatarLoadTarget extends LoadTarget<Bitmap> {
    public final LiveVideoChatFragment fragment;

    public AnchorAvatarLoadTarget(LiveVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        LiveRoomBinding binding = this.fragment.binding;
        // The bitmap can arrive after the binding is gone. It is then dropped.
        if (binding != null) {
            binding.includedBar.avatarImage.setImageBitmap(bitmap);
        }

    }
}
