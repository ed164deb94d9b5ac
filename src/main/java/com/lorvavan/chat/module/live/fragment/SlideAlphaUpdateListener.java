/*
 * Animator update listener that moves the fragment's bottom container to the animated x and fades
 * it according to its distance from hiddenX.
 */
package com.lorvavan.chat.module.live.fragment;

import android.animation.ValueAnimator;

public final class SlideAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AbstractVideoChatFragment fragment;

    public SlideAlphaUpdateListener(AbstractVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        AbstractVideoChatFragment fragment = this.fragment;
        fragment.binding.bottomContainer.setX(value);
        int hiddenX = fragment.hiddenX;
        // Alpha runs from 0 at hiddenX to 1 at originalX; for example, hiddenX -300, originalX 0
        // and value -150 give 150 / 300 = 0.5.
        float alpha = (value - hiddenX) * 1.0F / (fragment.originalX - hiddenX);
        fragment.binding.bottomContainer.setAlpha(alpha);
    }
}
