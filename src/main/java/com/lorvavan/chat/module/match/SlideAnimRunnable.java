/*
 * Slides one view horizontally from off-screen toward the screen center over 800 ms, with an
 * anticipate-overshoot curve. The entering flag and the layout direction pick the side. Entering
 * in left-to-right, or not entering in right-to-left, starts left of the screen; the mirrored
 * cases start at the right edge. The runnable is posted to the view, so getWidth can return the
 * laid-out width.
 */
package com.lorvavan.chat.module.match;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import com.lorvavan.chat.utility.DeviceUtils;

public final class SlideAnimRunnable implements Runnable {
    public final boolean entering;
    public final View view;

    public SlideAnimRunnable(View view, boolean entering) {
        this.view = view;
        this.entering = entering;
    }

    public final void run() {
        View view = this.view;
        view.setVisibility(View.VISIBLE);
        int fromX;
        int toX;
        int width = view.getWidth();
        // Slides in from the left or the right edge depending on the side and the layout direction
        if ((this.entering && !DeviceUtils.isRtlLayout()) || (!this.entering && DeviceUtils.isRtlLayout())) {
            fromX = -width;
            // Example: screen 1080 px, view 200 px, 20 dp = 60 px: it moves from -200 to 340 + 60
            // = 400, so its right edge stops 60 px past the center.
            int centeredLeft = (DeviceUtils.getScreenWidth() / 2) - width;
            toX = DeviceUtils.dpToPx(20) + centeredLeft;
        } else if ((this.entering && DeviceUtils.isRtlLayout()) || (!this.entering && !DeviceUtils.isRtlLayout())) {
            fromX = DeviceUtils.getScreenWidth();
            // Example: on the same screen it moves from 1080 to 540 - 60 = 480, so its left edge
            // stops 60 px before the center, overlapping the other frame.
            toX = (DeviceUtils.getScreenWidth() / 2) - DeviceUtils.dpToPx(20);
        } else {
            toX = 0;
            fromX = 0;
        }
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{fromX, toX});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                // setX is relative to the parent's left edge, so these screen-based values match
                // screen positions only when the parent starts at x 0.
                SlideAnimRunnable.this.view.setX((float) ((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });
        animator.addListener(new SlideEndListener());
        animator.setDuration(800);
        animator.setInterpolator(new AnticipateOvershootInterpolator());
        animator.start();
    }
}
