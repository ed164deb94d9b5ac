/*
 * Billing status listener that, on each change, shows the countdown for the presenter's root
 * source while a payment is processing.
 */
package com.lorvavan.chat.module.live.fragment;

import com.lorvavan.chat.module.billing.util.BillingStatusManager;
import com.lorvavan.chat.module.billing.util.CountDownManager;

public final class StatusChangeListener implements BillingStatusManager.StatusListener {

    public final AnchorVideoFragment fragment;

    public StatusChangeListener(AnchorVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged() {
        final AnchorVideoFragment fragment = this.fragment;
        final int DEFAULT_VALUE = AnchorVideoFragment.DEFAULT_VALUE;
        // Changes that arrive while no payment is processing are ignored; this listener never
        // hides the countdown.
        if (BillingStatusManager.getInstance().isPaymentProcessing()) {
            CountDownManager.getInstance().showCountDown(fragment.getActivity(), fragment.presenter.rootSource);
        }
    }
}
