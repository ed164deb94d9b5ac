/*
 * After a hide animation ends, returns the view to the support view's stored x and sets it GONE;
 * after a show it does nothing.
 */
package com.lorvavan.chat.module.billing.ui.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    private final ScreenShotAnimator screenShotAnimator;

    public AnimationEndListener(ScreenShotAnimator screenShotAnimator) {
        this.screenShotAnimator = screenShotAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!screenShotAnimator.show) {
            // A later show run ends at getX(), so this reset decides where that view lands.
            screenShotAnimator.view.setX((float) screenShotAnimator.supportView.initXPoint);
            screenShotAnimator.view.setVisibility(View.GONE);
        }
    }
}
