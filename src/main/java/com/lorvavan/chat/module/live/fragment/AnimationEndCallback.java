/*
 * Animator listener that reports the end of an animation to an optional ResultCallback by calling
 * onResult(null); with no callback, the end is ignored.
 */
package com.lorvavan.chat.module.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorvavan.chat.utility.ResultCallback;

public final class AnimationEndCallback extends AnimatorListenerAdapter {
    public final ResultCallback callback;

    public AnimationEndCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(null);
        }

    }
}
