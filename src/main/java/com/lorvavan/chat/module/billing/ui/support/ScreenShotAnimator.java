/*
 * Slides a view horizontally when run. When showing, it moves from the value of
 * DensityUtils.getScreenWidth() to its current x; when hiding, it moves from its current x out to
 * that value, over 500 ms with deceleration. PositionUpdateListener moves the view on each frame,
 * and AnimationEndListener resets a hidden view afterward.
 */
package com.lorvavan.chat.module.billing.ui.support;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lorvavan.chat.utility.DensityUtils;

public final class ScreenShotAnimator implements Runnable {
    public final ShowSupportView supportView;
    public final View view;
    public final boolean show;

    public ScreenShotAnimator(ShowSupportView supportView, View view, boolean isShow) {
        this.supportView = supportView;
        this.view = view;
        this.show = isShow;
    }

    @Override
    public void run() {
        this.view.setVisibility(View.VISIBLE);
        int startValue;
        int endValue;
        if (show) {
            // Zero counts as unset, so the view's resting x is saved once, for
            // AnimationEndListener to restore after a hide.
            if (supportView.initXPoint == 0) {
                supportView.initXPoint = (int) view.getX();
            }
            startValue = DensityUtils.getScreenWidth();
            endValue = (int) view.getX();
        } else {
            startValue = (int) view.getX();
            endValue = DensityUtils.getScreenWidth();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.addUpdateListener(new PositionUpdateListener(this));
        valueAnimator.addListener(new AnimationEndListener(this));
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();
    }
}
