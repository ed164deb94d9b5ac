/*
 * Glide bitmap target that sets a loaded image as the owning AnchorVideoFragment's cover, but only
 * while its presenter has a non-empty starJid.
 */
package com.lorvavan.chat.module.live.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.lorvavan.chat.utility.ViewAnimations;

public final class AvatarLoadTarget extends SimpleTarget<Bitmap> {
    public final AnchorVideoFragment owner;

    public AvatarLoadTarget(AnchorVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        AnchorVideoFragment owner = this.owner;
        if (!TextUtils.isEmpty(owner.presenter.starJid)) {
            owner.binding.coverImage.setImageBitmap(bitmap);
            // Before the fragment is prepared, the cover is also faded in; after that, only the
            // bitmap changes.
            if (!owner.prepared) {
                ViewAnimations.setVisibleAnimated(owner.binding.coverImage, true);
            }
        }

    }
}
