/*
 * Cubic ease-in-out: for input t it returns 0.5((2t-1)^3+1), so 0 maps to 0, 0.5 to 0.5 and 1 to
 * 1.
 */
package com.lorvavan.chat.ui.widgets;

import android.view.animation.Interpolator;

public final class EaseInOutCubicInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        float intervalAcc = (2.0f * input) - 1.0f;
        return 0.5f * ((intervalAcc * intervalAcc * intervalAcc) + 1.0f);
    }
}
