/*
 * Animator update callback that routes each frame to one of three targets, chosen by a type code
 * fixed at construction: the chat footer's input-state handler, a call fragment's avatar progress
 * bar, or a recorder view's position update.
 */
package com.lorvavan.chat.module.chat.footer;

import android.animation.ValueAnimator;


import com.lorvavan.chat.module.live.fragment.BaseCallFragment;
import com.lorvavan.chat.ui.widgets.recorder.RecorderView;

/**
 * Dispatches on type: 0 expects a MessageChatFooter, 1 a BaseCallFragment, any other value a
 * RecorderView. A mismatched target throws ClassCastException on the first frame.
 */
public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public AnimatorUpdateListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ((MessageChatFooter) target).onInputStateAnimatorUpdate(animator);
                return;
            case 1:
                {
                    BaseCallFragment fragment = (BaseCallFragment) target;
                    // The animator must produce Float values here; an int or any other animated
                    // value fails this cast on the first frame.
                    fragment.binding.avatarProgress.setProgress((Float) animator.getAnimatedValue());
                    return;
                }
            default:
                ((RecorderView) target).updateRecordPosition(animator);
                return;
        }
    }
}
