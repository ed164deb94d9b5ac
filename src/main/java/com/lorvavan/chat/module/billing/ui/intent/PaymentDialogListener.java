/*
 * Implements PaymentResultFragment.PaymentCallback and keeps the IntentPaymentActivity passed to
 * its constructor.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import payment.dialog.PaymentResultFragment;

public final class PaymentDialogListener implements PaymentResultFragment.PaymentCallback {

    public final IntentPaymentActivity activity;

    public PaymentDialogListener(IntentPaymentActivity activity) {
        this.activity = activity;
    }

}
