/*
 * Applies each animated integer to the head view's Y position, so HeightAnimRunnable's range moves
 * the view rather than resizing it.
 */
package com.lorvavan.chat.module.match;

import android.animation.ValueAnimator;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HeightAnimRunnable heightAnim;

    public HeightUpdateListener(HeightAnimRunnable heightAnimRunnable) {
        this.heightAnim = heightAnimRunnable;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.heightAnim.headView.setY((float) ((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
