package com.lorvavan.chat.module.chat.content.user;

import android.animation.ValueAnimator;

/**
 * Each frame uses the animated value as the bottom padding of rootLayout and scrolls the list by
 * the change in that padding. The animator must produce Integer values, or the casts fail.
 */
public final class PaddingAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int leftPadding;
    public final int rightPadding;
    public final int topPadding;
    public final MessageUserFragment fragment;

    public PaddingAnimatorUpdater(MessageUserFragment f, int left, int top, int right) {
        leftPadding = left;
        topPadding = top;
        rightPadding = right;
        fragment = f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int i = MessageUserFragment.DEFAULT_STATE;
        int value = (Integer) animation.getAnimatedValue();
        int delta = value - fragment.binding.rootLayout.getPaddingBottom();
        fragment.binding.rootLayout.setPadding(leftPadding, topPadding, rightPadding, value);
        fragment.binding.messageList.scrollBy(0, delta);
    }

}
