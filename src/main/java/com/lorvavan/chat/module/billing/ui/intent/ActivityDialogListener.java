/*
 * Holds the IntentPaymentActivity so a PaymentResultFragment payment callback can reach it; it
 * keeps no other state.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import payment.dialog.PaymentResultFragment;

public final class ActivityDialogListener implements PaymentResultFragment.PaymentCallback {
    public final IntentPaymentActivity activity;

    public ActivityDialogListener(final IntentPaymentActivity activity) {
        this.activity = activity;
    }

}
