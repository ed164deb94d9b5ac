/*
 * Runs a stored RxJava Action once an animation ends, printing any exception it throws instead of
 * passing it on to the animation framework.
 */
package com.lorvavan.chat.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.ixvenix.InputCallbackAdapter;

import io.reactivex.functions.Action;

public final class AnimatorEndCallback extends AnimatorListenerAdapter {
    public final Action task;

    public AnimatorEndCallback(InputCallbackAdapter task) {
        super();
        this.task = task;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            // This also fires after a cancel, because a cancelled Animator still reports its end.
            this.task.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
