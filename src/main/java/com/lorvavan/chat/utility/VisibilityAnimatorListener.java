/*
 * Sets a view's visibility around an animation: it can be made visible at the start, and it always
 * gets endVisibility at the end.
 */
package com.lorvavan.chat.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final boolean showOnStart;
    public final View targetView;
    /**
     * Taken from the constructor's before argument and applied on every end, including the end
     * reported after a cancel.
     */
    public final int endVisibility;

    public VisibilityAnimatorListener(View targetView, int before, boolean showOnStart) {
        this.showOnStart = showOnStart;
        this.targetView = targetView;
        this.endVisibility = before;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        targetView.setVisibility(endVisibility);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        if (showOnStart){
            targetView.setVisibility(View.VISIBLE);
        }
    }
}
