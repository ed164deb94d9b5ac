/*
 * Lets Glide load a drawable into any view's background instead of an ImageView source, with the
 * finished drawable handed to onResourceReady.
 */
package com.lorvavan.chat.utility;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that sets the loaded drawable as the view's background.
 */
public class BackgroundTarget extends CustomViewTarget<View, Drawable> {
    public final View targetView;

    public BackgroundTarget(View targetView) {
        super(targetView);
        this.targetView = targetView;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        this.targetView.setBackground(resource);
    }

    /**
     * A failed load leaves the current background untouched, and no error drawable is applied.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
    }
}
