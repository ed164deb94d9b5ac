package com.lorvavan.chat.module.billing.ui.intent;

import java.text.NumberFormat;
import java.util.Currency;

/**
 * Money text for the UPI screens.
 */
public final class NumberFormatHelper {

    private NumberFormatHelper() {
    }

    /**
     * Formats value in the given currency with at least minFractionDigits decimals; with 0, 499.0
     * in USD gives "$499" and 4.99 gives "$4.99". An empty or unknown code keeps the format's own
     * currency.
     */
    public static String formatCurrency(NumberFormat format, double value, String currencyCode, int minFractionDigits) {
        try {
            format.setCurrency(Currency.getInstance(currencyCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        format.setMinimumFractionDigits(minFractionDigits);
        return format.format(value);
    }
}
