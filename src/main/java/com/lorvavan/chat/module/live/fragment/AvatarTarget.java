package com.lorvavan.chat.module.live.fragment;

import android.graphics.Bitmap;

import r3.h_2;
import s3.b_2;

import app.databinding.LiveVideoChatBinding;

public final class AvatarTarget extends h_2 {

    public final LiveVideoChatFragment fragment;

    public AvatarTarget(LiveVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResourceReady(Object resource, b_2 transition) {
        Bitmap resource1 = ((Bitmap) resource);
        LiveVideoChatBinding binding = fragment.binding;
        // binding is null once the view is gone. A bitmap that arrives late is then dropped.
        if (binding != null) {
            binding.avatarLayout.avatarImage.setImageBitmap(resource1);
        }
    }
}
