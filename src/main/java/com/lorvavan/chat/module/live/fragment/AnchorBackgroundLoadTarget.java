/*
 * Glide bitmap target that shows a loaded image in the owning AnchorVideoFragment's list-item
 * icon, and fades the icon in while the fragment is not yet prepared.
 */
package com.lorvavan.chat.module.live.fragment;

import android.graphics.Bitmap;

import app.databinding.ListItemBinding;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.lorvavan.chat.utility.ViewAnimations;

public final class AnchorBackgroundLoadTarget extends SimpleTarget<Bitmap> {
    public final AnchorVideoFragment owner;

    public AnchorBackgroundLoadTarget(AnchorVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        AnchorVideoFragment owner = this.owner;
        ListItemBinding listBinding = owner.itemBinding;
        // A null itemBinding means the item view is gone, so the bitmap is discarded.
        if (listBinding != null) {
            listBinding.icon.setImageBitmap(bitmap);
            // Once prepared is true, the bitmap is swapped in place without the visibility
            // animation.
            if (!owner.prepared) {
                ViewAnimations.setVisibleAnimated(owner.itemBinding.icon, true);
            }
        }

    }
}
