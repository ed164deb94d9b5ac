/*
 * Turns a CallbackDispatcher into an animator listener: when the animation ends, its run method is
 * called, and any exception is printed and dropped.
 */
package com.lorvavan.chat.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorvavan.chat.module.home.CallbackDispatcher;

import io.reactivex.functions.Action;

public final class AnimatorEndRunner extends AnimatorListenerAdapter {
    public final Action task;

    public AnimatorEndRunner(CallbackDispatcher task) {
        super();
        this.task = task;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        try {
            // Runs after a cancel as well as after a normal finish.
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
