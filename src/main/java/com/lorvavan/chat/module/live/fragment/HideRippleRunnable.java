/*
 * Stops the ripple animation on an AbstractVideoChatFragment and hides both the ripple view and
 * its label.
 */
package com.lorvavan.chat.module.live.fragment;

import com.lorvavan.chat.utility.ViewUtils;

public final class HideRippleRunnable implements Runnable {

    public final AbstractVideoChatFragment fragment;

    public HideRippleRunnable(AbstractVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The animation is stopped before the views are hidden, so it is not left running on an
        // invisible view.
        fragment.binding.rippleView.stopRippleAnimation();
        ViewUtils.setVisible(fragment.binding.rippleView, false);
        ViewUtils.setVisible(fragment.binding.rippleLabel, false);
    }
}
