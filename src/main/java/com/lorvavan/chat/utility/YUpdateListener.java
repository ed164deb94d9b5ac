/*
 * Moves the live room's floating view up and down to follow a float animator.
 */
package com.lorvavan.chat.utility;

import app.databinding.LiveRoomBinding;

import android.animation.ValueAnimator;

public final class YUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LiveRoomBinding binding;

    public YUpdateListener(LiveRoomBinding binding ) {
        this.binding = binding;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The value is an absolute pixel position within the parent, not an offset from the layout
        // position.
        this.binding.includedBar.floatingView.setY(((Float) animation.getAnimatedValue()).floatValue());
    }
}
