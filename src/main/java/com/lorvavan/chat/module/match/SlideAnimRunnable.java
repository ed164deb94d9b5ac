package com.lorvavan.chat.module.match;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import com.lorvavan.chat.utility.DeviceUtils;

public final class SlideAnimRunnable implements Runnable {
    public final boolean entering;
    public final View view;

    public SlideAnimRunnable(View view, boolean z) {
        this.view = view;
        this.entering = z;
    }

    public final void run() {
        View view = this.view;
        view.setVisibility(View.VISIBLE);
        int i;
        int i2;
        // The width must already be measured, which is why the caller posts this.
        int width = view.getWidth();
        // Slides in from the left or the right edge depending on the side and the layout direction
        if ((this.entering && !DeviceUtils.isRtlLayout()) || (!this.entering && DeviceUtils.isRtlLayout())) {
            i = -width;
            // Example: screen width 1080, view width 200, dpToPx(20) = 60. This side then moves
            // from -200 to 540 - 200 + 60 = 400.
            int i3 = (DeviceUtils.getScreenWidth() / 2) - width;
            i2 = DeviceUtils.dpToPx(20) + i3;
        } else if ((this.entering && DeviceUtils.isRtlLayout()) || (!this.entering && !DeviceUtils.isRtlLayout())) {
            // With the same numbers, this side moves from 1080 to 540 - 60 = 480. The two avatars
            // overlap by 120 px around the centre.
            i = DeviceUtils.getScreenWidth();
            i2 = (DeviceUtils.getScreenWidth() / 2) - DeviceUtils.dpToPx(20);
        } else {
            i2 = 0;
            i = 0;
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{i, i2});
        ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                SlideAnimRunnable.this.view.setX((float) ((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });
        ofInt.addListener(new SlideEndListener());
        ofInt.setDuration(800);
        // The interpolator pulls back first and overshoots the target before settling.
        ofInt.setInterpolator(new AnticipateOvershootInterpolator());
        ofInt.start();
    }
}
