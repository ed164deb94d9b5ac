/*
 * Animates the head view's vertical position over 200 ms, moving it between its measured height
 * and the top of its parent. It runs posted to the view, so the measured height can be set by
 * then. The update listener moves the view, and the end listener hides it or starts the avatar
 * slides.
 */
package com.lorvavan.chat.module.match;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class HeightAnimRunnable implements Runnable {
    public final MatchPageHeadView headView;
    public final boolean show;

    public HeightAnimRunnable(MatchPageHeadView matchPageHeadView, boolean show) {
        this.headView = matchPageHeadView;
        this.show = show;
    }

    public final void run() {
        MatchPageHeadView matchPageHeadView = this.headView;
        boolean show = this.show;
        // Showing runs from the measured height down to 0 and hiding from 0 up to it; e.g. a 300
        // px view moves 300 to 0 to appear.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{show ? matchPageHeadView.getMeasuredHeight() : 0, show ? 0 : matchPageHeadView.getMeasuredHeight()});
        // Made visible for both directions; only HeightEndListener hides it again, once a hide has
        // finished.
        this.headView.setVisibility(View.VISIBLE);
        animator.addUpdateListener(new HeightUpdateListener(this));
        animator.addListener(new HeightEndListener(this));
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
