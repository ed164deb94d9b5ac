/*
 * Sets the view it was built with to GONE when an animation ends, so a faded-out view also stops
 * taking layout space and touches.
 */
package com.lorvavan.chat.ui.widgets.recorder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    private final View view;

    public HideAnimatorListener(View v) {
        this.view = v;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }
}
