/*
 * Copies a float animator's current value into one view's alpha on every frame.
 */
package com.lorvavan.chat.utility;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ViewAlphaListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs a float-valued animator such as one from ValueAnimator.ofFloat.
        this.view.setAlpha((float) valueAnimator.getAnimatedValue());
    }
}
