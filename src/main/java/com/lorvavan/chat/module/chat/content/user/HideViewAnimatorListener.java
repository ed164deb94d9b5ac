/*
 * Hides the message container once the slide-out animation ends.
 */
package com.lorvavan.chat.module.chat.content.user;

import app.databinding.TextBinding2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class HideViewAnimatorListener extends AnimatorListenerAdapter {

    public final ViewGroup container;
    public final TextBinding2 viewHolder;

    public HideViewAnimatorListener(ViewGroup container, TextBinding2 viewHolder) {
        this.container = container;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // remove animate container.
        container.setVisibility(View.GONE);
        // A view's ViewPropertyAnimator keeps its listener across animations, so it is cleared
        // here to stop later animations on the same view from hiding the container again.
        viewHolder.getRoot().animate().setListener(null);
    }

}
