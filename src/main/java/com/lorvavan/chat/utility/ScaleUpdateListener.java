/*
 * Drives a grow effect on the live room's floating view: on each frame it makes the view visible,
 * scales it to the animated value and nudges the scroll view.
 */
package com.lorvavan.chat.utility;

import app.databinding.LiveRoomBinding;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LiveRoomBinding binding;

    public ScaleUpdateListener(LiveRoomBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (this.binding.includedBar.floatingView.getVisibility() != View.VISIBLE) {
            this.binding.includedBar.floatingView.setVisibility(View.VISIBLE);
        }
        // The animator must produce Float values, or this cast fails.
        Float value = (Float) animation.getAnimatedValue();
        this.binding.includedBar.floatingView.setScaleX(value.floatValue());
        this.binding.includedBar.floatingView.setScaleY(value.floatValue());
        // Scrolls 10 pixels toward the top on each frame, so 30 frames move it up by as much as
        // 300 pixels.
        this.binding.includedBar.scrollView.scrollBy(0, -10);
    }
}
