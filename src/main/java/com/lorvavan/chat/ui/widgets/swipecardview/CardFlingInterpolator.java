/*
 * Time curve for card flings: it dips slightly below 0 until t = 1/3, then accelerates and is
 * clamped to 1 from about t ≈ 0.83.
 */
package com.lorvavan.chat.ui.widgets.swipecardview;

import android.animation.TimeInterpolator;

public final class CardFlingInterpolator implements TimeInterpolator {
    @Override
    public final float getInterpolation(final float t) {
        final float s = t * t * (3 * t - 1);
        return (s >= 1f) ? 1f : s;
    }

}
