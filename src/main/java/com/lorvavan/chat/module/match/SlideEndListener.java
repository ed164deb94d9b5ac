/*
 * Listener attached to each slide animation; its end callback takes no action, so nothing happens
 * when a slide finishes.
 */
package com.lorvavan.chat.module.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SlideEndListener extends AnimatorListenerAdapter {
    public SlideEndListener() {
    }

    public final void onAnimationEnd(Animator animator) {
    }
}
