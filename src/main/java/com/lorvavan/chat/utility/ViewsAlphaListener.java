/*
 * Applies a float animator's current value as the alpha of every view in the array on each frame.
 */
package com.lorvavan.chat.utility;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewsAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final View[] views;

    public ViewsAlphaListener(View[] views) {
        this.views = views;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The value is read once per frame and shared by all the views, so they stay in step.
        float value = (float) valueAnimator.getAnimatedValue();
        for (View view : views) {
            view.setAlpha(value);
        }
    }
}
