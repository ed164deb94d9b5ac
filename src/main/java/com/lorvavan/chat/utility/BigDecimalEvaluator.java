/*
 * Interpolates BigDecimal values for property animators as start plus fraction times the distance:
 * from 10 to 20 at fraction 0.5 gives 15.0.
 */
package com.lorvavan.chat.utility;

import android.animation.TypeEvaluator;

import java.math.BigDecimal;

public final class BigDecimalEvaluator implements TypeEvaluator<BigDecimal> {
    @Override
    public BigDecimal evaluate(float fraction, BigDecimal startValue, BigDecimal endValue) {
        return endValue.subtract(startValue).multiply(new BigDecimal("" + fraction)).add(startValue);
    }

}
