/*
 * Animator listener for a fade-in. It makes the view VISIBLE as soon as the animation starts, so
 * the fade can be seen. It then forwards start, end and cancel to the wrapped adapter, so the
 * caller can react to each stage. The adapter must be non-null, because every forward dereferences
 * it.
 */
package com.lorvavan.chat.module.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FooterShowListener extends AnimatorListenerAdapter {
    private final View view;
    private final AnimatorListenerAdapter adapter;

    public FooterShowListener(View view, AnimatorListenerAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
        adapter.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        adapter.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        adapter.onAnimationCancel(animation);
    }
}
