/*
 * Shows or hides a view around an animation: a view being shown turns visible as the animation
 * starts, and a view being hidden is removed from the layout once it ends.
 */
package com.lorvavan.chat.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ToggleVisibilityListener extends AnimatorListenerAdapter {
    public final boolean visible;
    public final View targetView;

    public ToggleVisibilityListener(View targetView, boolean visible) {
        super();
        this.visible = visible;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (!visible) {
            // Waiting until the end keeps the view drawn while it animates out.
            this.targetView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        if (visible) {
            this.targetView.setVisibility(View.VISIBLE);
        }
    }
}
