/*
 * Animator listener that ends a fade-out by setting the given view to GONE once the animation
 * finishes, so the view no longer takes layout space.
 */
package com.lorvavan.chat.module.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FooterHideListener extends AnimatorListenerAdapter {
    private final View view;

    public FooterHideListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }
}
