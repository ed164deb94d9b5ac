/*
 * A Runnable that carries out one of two deferred actions on a LiveVideoChatFragment, chosen by
 * the action code passed to the constructor. Code 0 sets the price to 30 and calls
 * onCallModeChanged(false) when tvInputEnabled is set. Any other code scrolls the bar to the
 * bottom and starts a repeating pulse animation, which is tracked in the fragment's
 * runningAnimators list.
 */
package com.lorvavan.chat.module.live.fragment;

import app.databinding.LiveRoomBinding;

import android.animation.ValueAnimator;
import android.view.View;

import com.lorvavan.chat.module.home.CallbackDispatcher;
import com.lorvavan.chat.utility.AnimatorEndRunner;
import com.lorvavan.chat.utility.ScaleUpdateListener;
import com.lorvavan.chat.utility.ViewAnimations;

import java.util.ArrayList;

public final class DelayedAction implements Runnable {

    public final int action;
    public final LiveVideoChatFragment target;

    public DelayedAction(final LiveVideoChatFragment target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        final LiveVideoChatFragment target = this.target;
        switch (action) {
            case 0: {
                int index = LiveVideoChatFragment.PLACEHOLDER_INDEX;
                target.price = 30;

                if (target.tvInputEnabled) {
                    target.onCallModeChanged(false);
                }
                break;
            }
            default: {
                ArrayList runningAnimators = target.runningAnimators;
                final LiveRoomBinding binding = target.binding;
                final CallbackDispatcher endAction = new CallbackDispatcher(target, 11);
                int size = ViewAnimations.ZERO;
                binding.includedBar.scrollView.fullScroll(View.FOCUS_DOWN);
                // The keyframes 1, 1, 1.2, 1, 1 go to ScaleUpdateListener. With a 500 ms delay, a
                // 1000 ms duration and a repeat count of 2 in REVERSE mode, the animation plays
                // three passes and ends about 3.5 s after start.
                ValueAnimator animator = ValueAnimator.ofFloat(1, 1, 1.2f, 1f, 1);
                animator.addUpdateListener(new ScaleUpdateListener(binding));
                // The end listener wraps a CallbackDispatcher built from the target and code 11.
                animator.addListener(new AnimatorEndRunner(endAction));
                animator.setStartDelay(500);
                animator.setDuration(1000);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.setRepeatCount(2);
                animator.start();
                // The animator is kept in the fragment's runningAnimators list after it starts.
                runningAnimators.add(animator);
            }
        }

    }


}
