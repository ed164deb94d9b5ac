package com.lorvavan.chat.module.billing.ui.coin;

/**
 * Implemented by the host to learn of a close tap and of the purchase result.
 */
public interface RechargeCallback {

    /**
     * Called when the close button of the recharge dialog is clicked
     */
    void onCloseClick();

    /**
     * Coin purchase callback
     *
     * @param rechargeResult coin purchase result
     */
    void onRechargeResult(boolean rechargeResult);
}
