/*
 * LiveData observer shared by two screens and chosen by `kind`. Kind 0 treats the owner as a
 * `CoinStoreFragment` and the value as a `PurchaseResult`, and turns the result into a toast, a
 * refreshed list, the coin callback and an optional dismissal. Any other kind treats the owner as
 * a `PermissionDialog` and the value as its permission item list, and resets the right button's
 * label according to whether all permissions are granted.
 */
package com.lorvavan.chat.module.billing.ui.newcoin;


import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.utility.PermissionUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;
import permission.ui.PermissionDialog;

import java.util.List;

public final class FragmentObserver implements Observer {
    public final int kind;
    public final Fragment owner;

    public FragmentObserver(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CoinStoreFragment coinStoreFragment = (CoinStoreFragment) this.owner;
                PurchaseResult purchaseResult = (PurchaseResult) obj;
                if (purchaseResult != null) {
                    // Result 1 is handled as success and 2 as failure; a null result or any other
                    // code changes nothing.
                    if (purchaseResult.getResult() == 1) {
                        UIHelper.showToast(coinStoreFragment.getString(R.string.purchase_success));
                        // The list is redrawn after success so the rows can show state that
                        // changed with the purchase.
                        coinStoreFragment.skuAdapter.notifyDataSetChanged();
                        LiveHelper.invokeCoinCallback(coinStoreFragment.coinDialog, true);
                        if (coinStoreFragment.dismissOnSuccess) {
                            coinStoreFragment.dismissAllowingStateLoss();
                            return;
                        }
                        return;
                    } else if (purchaseResult.getResult() == 2) {
                        UIHelper.showToast(coinStoreFragment.getString(R.string.purchase_failed));
                        LiveHelper.invokeCoinCallback(coinStoreFragment.coinDialog, false);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                PermissionDialog permissionDialog = (PermissionDialog) this.owner;
                List permList = (List) obj;
                // The whole list is replaced and redrawn on every emission, and the button label
                // is then recomputed from the current grant state.
                permissionDialog.adapter.setItems(permList);
                permissionDialog.adapter.notifyDataSetChanged();
                // Without an attached activity the permission check cannot run, so the button
                // keeps its previous text.
                if (permissionDialog.getActivity() != null) {
                    if (PermissionUtils.checkAllPermissions(permissionDialog.getActivity())) {
                        permissionDialog.binding.rightButton.setText(R.string.request_complete);
                    } else {
                        permissionDialog.binding.rightButton.setText(R.string.request_all_permission);
                    }
                }
                return;
        }
    }
}
