/*
 * Stops the fragment's ripple animation, then fades out both the ripple view and the overlay view.
 */
package com.lorvavan.chat.module.live.fragment;

import com.lorvavan.chat.utility.ViewAnimations;

public final class StopRippleRunnable implements Runnable {
    public final AbstractVideoChatFragment fragment;

    public StopRippleRunnable(AbstractVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AbstractVideoChatFragment fragment = this.fragment;
        fragment.binding.rippleView.stopRippleAnimation();
        ViewAnimations.setVisibleAnimated(fragment.binding.rippleView, false);
        ViewAnimations.setVisibleAnimated(fragment.binding.overlayView, false);
    }
}
