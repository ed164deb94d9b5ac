/*
 * Handles a tap on the unlock button of UnlockMessageDialog. If the account has enough gems for
 * the message price, it sends the unlock request at once. Otherwise it opens a dismissable coin
 * store whose result callback, CoinStorePurchaseCallback, sends the same request after a
 * successful recharge. UnlockMessageApiCallback handles the responses.
 */
package com.lorvavan.chat.module.chat.content.user;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;
import app.session.AccountUtils;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.utility.UIHelper;

public final class UnlockClickListener implements View.OnClickListener {

    public final UnlockMessageDialog dialog;

    public UnlockClickListener(UnlockMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean diamond = AccountUtils.getInstance().hasEnoughGems(dialog.unlockMessage.price);
        if (diamond) {
            if (dialog.getActivity() instanceof VideoChatActivity) {
                ((VideoChatActivity) dialog.getActivity()).showLoading();
            }
            // Disabling the button blocks a second request while one is pending;
            // UnlockMessageApiCallback.onFail enables it again.
            dialog.binding.leftLayout.setEnabled(false);
            Disposable disposable = ApiProvider.requestUnlockMessage(dialog.unlockMessage, new UnlockMessageApiCallback(dialog));
            // Adding the request to requestDisposables lets the dialog's onDismiss dispose it when
            // the dialog closes.
            dialog.requestDisposables.add(disposable);
        } else {
            FragmentActivity activity = dialog.getActivity();
            // No coin store is shown once the activity is no longer alive.
            if (UIHelper.isActivityAlive(activity)) {
                String root = "";
                // Root stays an empty string when the host is not a VideoChatActivity.
                if (activity instanceof VideoChatActivity) {
                    root = ((VideoChatActivity) activity).getRoot();
                }
                CoinStoreFragment fragment = CoinStoreFragment.newInstanceDismissable("unlock_message", root, false);
                fragment.coinDialog = new CoinStorePurchaseCallback(dialog);
                fragment.show(dialog.getChildFragmentManager(), CoinStoreFragment.class.getSimpleName());
            }
        }
    }

}
