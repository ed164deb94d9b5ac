/*
 * Eases in and out via ((2t-1)^3+1)/2; for example 0→0, 0.5→0.5, 1→1.
 */
package com.lorvavan.chat.ui.widgets;

import android.view.animation.Interpolator;

public final class CubicInterpolator implements Interpolator {

    @Override
    public final float getInterpolation(float value) {
        return ((((value * 2.0f) - 1.0f) * (((value * 2.0f) - 1.0f) * ((value * 2.0f) - 1.0f))) + 1.0f) * 0.5f;
    }
}
