/*
 * Resumes a message unlock after the coin store closes. When a recharge succeeds, it shows the
 * host activity's loading state, disables the unlock button and sends the same unlock request that
 * UnlockClickListener sends. The request is added to the dialog's disposables.
 */
package com.lorvavan.chat.module.chat.content.user;

import io.reactivex.disposables.Disposable;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.billing.ui.coin.RechargeResultListener;

public final class CoinStorePurchaseCallback implements RechargeResultListener {

    public final UnlockMessageDialog dialog;

    public CoinStorePurchaseCallback(UnlockMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(boolean isSuccess) {
        // A failed recharge leaves the dialog as it was, so the user can tap unlock again.
        if (isSuccess) {
            if (dialog.getActivity() instanceof VideoChatActivity) {
                ((VideoChatActivity) dialog.getActivity()).showLoading();
            }
            dialog.binding.leftLayout.setEnabled(false);
            Disposable disposable = ApiProvider.requestUnlockMessage(dialog.unlockMessage, new UnlockMessageApiCallback(dialog));
            dialog.requestDisposables.add(disposable);
        }
    }

    @Override
    public final void onClose() {
    }

}
