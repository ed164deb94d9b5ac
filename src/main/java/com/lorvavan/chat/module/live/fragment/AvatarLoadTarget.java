package com.lorvavan.chat.module.live.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.databinding.VideoPlayerBinding;
import imageload.LoadTarget;

import com.lorvavan.chat.utility.ViewAnimations;

public final class AvatarLoadTarget extends LoadTarget<Bitmap> {
    public final AnchorVideoFragment owner;

    public AvatarLoadTarget(AnchorVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        AnchorVideoFragment owner = this.owner;
        // The cover is set only when the anchor jid is non-empty. It fades in only while the owner
        // is not yet prepared.
        if (!TextUtils.isEmpty(owner.presenter.anchorInfo.jid)) {
            ((VideoPlayerBinding) owner.binding).coverImage.setImageBitmap(bitmap);
            if (!owner.prepared) {
                ViewAnimations.setVisibleAnimated(((VideoPlayerBinding) owner.binding).coverImage, true);
            }
        }

    }
}
