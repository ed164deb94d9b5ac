/*
 * Animator update listener that copies each animated Float value into the view's vertical
 * translation. The animator must produce Float values, or the cast fails.
 */
package com.lorvavan.chat.utility;

import android.animation.ValueAnimator;
import android.view.View;

public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public TranslationUpdateListener(View view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.setTranslationY(((Float)animator.getAnimatedValue()).floatValue());
    }
}
