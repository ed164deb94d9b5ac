/*
 * Wraps another animator listener: it shows a view when the animation starts and forwards start,
 * end and cancel events to the wrapped adapter. For example, wrapping a HideOnEndListener for the
 * same view shows that view during the animation and hides it again afterwards.
 */
package com.lorvavan.chat.module.chat.content.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Repeat events are not forwarded and reach only the base adapter.
 */
public final class MessageUserFragment$VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final AnimatorListenerAdapter adapter;

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Android's cancel() also calls onAnimationEnd afterwards, so the wrapped adapter receives
        // both events.
        this.adapter.onAnimationCancel(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.adapter.onAnimationEnd(animation);
    }

    public MessageUserFragment$VisibilityAnimatorListener(View view, AnimatorListenerAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The view is made visible before the wrapped start handler runs, so that handler already
        // sees it shown.
        this.view.setVisibility(View.VISIBLE);
        this.adapter.onAnimationStart(animation);
    }
}
