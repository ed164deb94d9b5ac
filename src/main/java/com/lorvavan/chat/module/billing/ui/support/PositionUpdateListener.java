/*
 * On each animation frame, copies the animator's integer value into the view's x, so the view
 * slides horizontally with the animation.
 */
package com.lorvavan.chat.module.billing.ui.support;

import android.animation.ValueAnimator;

public final class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final ScreenShotAnimator screenShotAnimator;

    public PositionUpdateListener(ScreenShotAnimator screenShotAnimator) {
        this.screenShotAnimator = screenShotAnimator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because ScreenShotAnimator builds the animator with ofInt.
        int currentValue = (Integer) animation.getAnimatedValue();
        this.screenShotAnimator.view.setX(1.0f * currentValue);
    }
}
