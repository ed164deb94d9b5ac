/*
 * When an animation on the live room ends, removes the included panel from the layout and starts
 * the ripple view's animation.
 */
package com.lorvavan.chat.utility;

import app.databinding.LiveRoomBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class RippleHideListener extends AnimatorListenerAdapter {
    public final LiveRoomBinding binding;

    public RippleHideListener(LiveRoomBinding binding ) {
        super();
        this.binding = binding;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        LiveRoomBinding binding = this.binding;
        // GONE rather than INVISIBLE, so the panel no longer takes up space.
        binding.includedPanel.getRoot().setVisibility(View.GONE);
        binding.rippleView.startRippleAnimation();
    }
}
