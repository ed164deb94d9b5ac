/*
 * Shows an animator's progress as a whole number in a TextView, for counting-up effects.
 */
package com.lorvavan.chat.utility;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class CountUpListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;

    public CountUpListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        // The animator must produce Float values, and each value is truncated, so 12.9 displays as
        // 12.
        textView.setText(String.valueOf(((Float) anim.getAnimatedValue()).longValue()));
    }
}
