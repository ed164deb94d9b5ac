/*
 * An animator listener that makes its view VISIBLE as soon as the animation starts, so a fade that
 * begins from a hidden view is actually drawn.
 */
package com.lorvavan.chat.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowOnStartListener extends AnimatorListenerAdapter {

    public final View view;

    public ShowOnStartListener(View view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }
}
