package com.lorvavan.chat.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a whole number, counting up to it from zero when set with animation.
 */
public class NumberRunningTextView extends AppCompatTextView {
    private static final long DURATION = 1000;
    private ValueAnimator animator;

    public NumberRunningTextView(Context context) {
        super(context);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String content) {
        setContent(content, true);
    }

    /** A content that is not a whole number is shown as is. */
    public void setContent(String content, boolean animate) {
        stopAnim();
        int target;
        try {
            target = Integer.parseInt(content);
        } catch (NumberFormatException e) {
            setText(content);
            return;
        }
        if (!animate) {
            setText(content);
            return;
        }
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }

    /** Ends a running count at its final number. */
    public void stopAnim() {
        if (animator != null) {
            animator.end();
            animator = null;
        }
    }

    public void release() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
