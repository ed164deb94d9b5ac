/*
 * Process-wide singleton holding one billing status code and a list of change listeners. setStatus
 * stores a code only while CountDownManager reports a running count-down, and isPaymentProcessing
 * checks for the top-up click code. Setting the status does not notify anyone; callers invoke
 * notifyListeners themselves.
 */
package com.lorvavan.chat.module.billing.util;

import java.util.ArrayList;

public final class BillingStatusManager {
    public static final int BILLING_STATUS_VIDEO_SHOW = 0x101;
    public static final int BILLING_STATUS_CLICK_TOPUP = 0x102;

    public int status;

    public ArrayList<StatusListener> listeners = new ArrayList<>();

    public static BillingStatusManager instance;

    public static BillingStatusManager getInstance() {
        if (instance == null) {
            synchronized (BillingStatusManager.class) {
                if (instance == null) {
                    instance = new BillingStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * Listeners equal to one already registered are ignored, so each gets one callback per
     * notification.
     */
    public final void addListener(StatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void notifyListeners() {
        if (listeners.isEmpty()) {
            return;
        }
        // Listeners must not add or remove listeners inside onChanged, because the ArrayList
        // iterator is fail-fast and would throw.
        for (StatusListener l : listeners) {
            l.onChanged();
        }
    }

    public final void removeListener(StatusListener listener) {
        int index = listeners.indexOf(listener);
        if (index != -1) {
            listeners.remove(listener);
        }
    }

    /** The status is only kept while the count-down is running. */
    public final void setStatus(int status) {
        if (CountDownManager.getInstance().isRunning()) {
            this.status = status;
        }
    }

    /**
     * True only for BILLING_STATUS_CLICK_TOPUP (0x102); the initial status of 0 gives false.
     */
    public final boolean isPaymentProcessing() {
        return status == BILLING_STATUS_CLICK_TOPUP;
    }

    public interface StatusListener {
        void onChanged();
    }

}
