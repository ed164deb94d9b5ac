/*
 * Wraps another animator listener. On start it makes the given ShadowLayout visible before passing
 * the event on, so the delegate already sees a visible view. End and cancel are forwarded
 * unchanged, and other callbacks such as repeat are not forwarded.
 */
package com.lorvavan.chat.module.chat.content.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ytjojo.shadowlayout.ShadowLayout;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final AnimatorListenerAdapter delegate;

    public VisibilityAnimatorListener(ShadowLayout v, AnimatorListenerAdapter adapter) {
        view = v;
        delegate = adapter;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        view.setVisibility(View.VISIBLE);

        delegate.onAnimationStart(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        delegate.onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);

        delegate.onAnimationCancel(animation);
    }
}
