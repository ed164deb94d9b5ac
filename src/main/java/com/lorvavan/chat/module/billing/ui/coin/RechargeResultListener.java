/*
 * Callback interface: purchase outcome via onResult, dismissal via onClose.
 */
package com.lorvavan.chat.module.billing.ui.coin;

public interface RechargeResultListener {
    void onResult(boolean success);

    void onClose();
}
