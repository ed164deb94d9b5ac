/*
 * LiveData observer shared by three screens and chosen by `kind`. Kind 0 feeds a SKU list into
 * `CoinStoreFragment`'s adapter. Kind 1 reacts to a URL value in `FillUserInfoActivity`. Any other
 * kind passes a `RegionSelection` to the `SameCityFragment`'s region dialog. Each branch casts
 * `target` and the emitted value to the types of its screen.
 */
package com.lorvavan.chat.module.billing.ui.newcoin;

import app.databinding.WebContentBinding2;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.ui.userInfo.FillUserInfoActivity;
import com.lorvavan.chat.module.samecity.RegionDialogFragment;
import com.lorvavan.chat.module.samecity.RegionSelection;
import com.lorvavan.chat.module.samecity.SameCityFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.List;

public final class SwitchObserver implements Observer {
    public final int kind;
    public final Object target;

    public SwitchObserver(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CoinStoreFragment fragment = (CoinStoreFragment) this.target;
                List<SkuItem> skuItemList = (List) obj;
                // A null list leaves the existing rows as they are.
                if (skuItemList != null) {
                    // Re-registers the `SkuItem` binder before each new list, mapping every row to
                    // the same binder.
                    fragment.setupSkuAdapter();
                    fragment.skuAdapter.setItems(skuItemList);
                    fragment.skuAdapter.notifyDataSetChanged(); // the rows show the store's prices that came later
                    return;
                }

                return;
            case 1:
                FillUserInfoActivity activity = (FillUserInfoActivity) this.target;
                String url = (String) obj;
                // Null means no answer yet and is ignored, whereas an empty string is a definite
                // "no page" result handled below.
                if (url == null) {
                    return;
                }

                ViewDataBinding viewDataBinding = activity.binding;
                if (viewDataBinding != null) {
                    ((WebContentBinding2) viewDataBinding).headerInclude.getRoot().setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(url)) {
                    // The error toast appears only when a config exists and marks the page
                    // mandatory; in every empty case the activity then finishes.
                    boolean mandatory = true;
                    VCProto.FillUserInfoPageConfig fillUserInfoPageConfig = activity.viewModel.config;
                    if (fillUserInfoPageConfig == null || !fillUserInfoPageConfig.isMandatory) {
                        mandatory = false;
                    }
                    if (mandatory) {
                        UIHelper.showToast(App.instance.getResources().getString(R.string.error_toast));
                    }
                    activity.finish();
                    return;
                }
                WebView webView = activity.binding.webView;

                try {
                    // The emitted value only decides between finishing and loading; the page that
                    // is loaded is the one returned by `viewModel.getPageUrl()`.
                    webView.loadUrl(activity.viewModel.getPageUrl());
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            default:
                SameCityFragment sameCityFragment = (SameCityFragment) this.target;
                RegionSelection regionSelection = (RegionSelection) obj;
                RegionDialogFragment regionDialogFragment = sameCityFragment.regionDialog;
                // The selection is dropped when the region dialog is not open; otherwise it is
                // stored and the dialog's regions are rebound.
                if (regionDialogFragment != null) {
                    regionDialogFragment.regionSelection = regionSelection;
                    regionDialogFragment.bindRegions();
                    return;
                }

                return;
        }
    }
}
