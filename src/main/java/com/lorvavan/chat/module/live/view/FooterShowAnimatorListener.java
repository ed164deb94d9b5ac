/*
 * Shows a footer view when an animation starts and passes start, end and cancel events on to a
 * wrapped listener, so callers can react to the same animation.
 */
package com.lorvavan.chat.module.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FooterShowAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final AnimatorListenerAdapter adapter;

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        adapter.onAnimationCancel(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        adapter.onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The view is made visible before the wrapped listener runs, so that listener always sees
        // the footer already shown.
        view.setVisibility(View.VISIBLE);
        adapter.onAnimationStart(animation);
    }

    public FooterShowAnimatorListener(View footerTip, AnimatorListenerAdapter adapter) {
        view = footerTip;
        this.adapter = adapter;
    }
}
