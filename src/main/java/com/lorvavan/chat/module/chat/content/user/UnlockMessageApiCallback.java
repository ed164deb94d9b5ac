/*
 * Finishes an unlock request for UnlockMessageDialog. Both outcomes log the result and end the
 * loading state. Failure re-enables the unlock button. Success dismisses the dialog, subtracts the
 * price from the cached gem balance and notifies the listener.
 */
package com.lorvavan.chat.module.chat.content.user;

import android.widget.Toast;

import app.analytics.AnalyticsEvents;
import app.session.AccountUtils;
import app.session.SessionManager;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import java.util.Objects;

public final class UnlockMessageApiCallback implements ApiCallback<VCProto.UnlockPrivateResponse> {

    public final UnlockMessageDialog dialog;

    public UnlockMessageApiCallback(UnlockMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFail(String error) {
        AnalyticsEvents.logUnlockMessageResult(dialog.unlockMessage, false, error);

        dialog.hideLoading();
        dialog.binding.leftLayout.setEnabled(true);
        // Without a listener, a failure shows nothing beyond the analytics event.
        if (dialog.listener != null) {
            Toast.makeText(App.instance, R.string.unlock_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(VCProto.UnlockPrivateResponse response) {
        AnalyticsEvents.logUnlockMessageResult(dialog.unlockMessage, true, null);
        dialog.hideLoading();
        dialog.dismiss();
        Objects.toString(response);
        AccountUtils accountUtils = AccountUtils.getInstance();
        long price = dialog.unlockMessage.price;
        VCProto.AccountInfo info = accountUtils.getAccountInfo();
        // With no account info or no user account, the balance update is skipped but the listener
        // is still notified.
        if (info != null) {
            VCProto.UserAccount userAccount = info.userAccount;
            if (userAccount != null) {
                // The balance is adjusted locally rather than refetched. For example, 500 gems
                // minus a price of 120 leaves 380, which SessionManager then stores.
                userAccount.gemsBalance -= price;
                SessionManager.getInstance().updateAccountInfo(info);
            }
        }
        // The success toast and onUnlocked fire only when a listener was set.
        if (dialog.listener != null) {
            Toast.makeText(App.instance, R.string.successfully_unlocked, Toast.LENGTH_SHORT).show();
            dialog.listener.onUnlocked();
        }
    }

}
