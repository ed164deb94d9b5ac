/*
 * Interpolates between two packed ARGB colors channel by channel for color animators; it keeps no
 * state, so the one INSTANCE can be reused by every animator.
 */
package com.lorvavan.chat.ui.widgets.animtebtn;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator2 implements TypeEvaluator {

    public static final ArgbEvaluator2 INSTANCE = new ArgbEvaluator2();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (int) startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = (int) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        // Each channel moves linearly and is truncated toward zero; + binds tighter than <<, so
        // each sum is shifted as a whole. For example, red going from 0 to 255 at fraction 0.5
        // gives 0 + (int) 127.5 = 127.
        return (startA + (int) (fraction * (endA - startA)) << 24) | (startR + (int) (fraction * (endR - startR)) << 16) | (startG + (int) (fraction * (endG - startG)) << 8) | (startB + (int) (fraction * (endB - startB)));
    }
}
