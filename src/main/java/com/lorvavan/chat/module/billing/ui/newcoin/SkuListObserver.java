/*
 * Each time the observed SKU list changes, rebuilds the coin store's SKU adapter and loads the new
 * list into it; null values are ignored.
 */
package com.lorvavan.chat.module.billing.ui.newcoin;

import androidx.lifecycle.Observer;

import com.lorvavan.chat.module.billing.model.SkuItem;

import java.util.List;
import java.util.Objects;

public final class SkuListObserver implements Observer {

    public final CoinStoreFragment fragment;

    public SkuListObserver(CoinStoreFragment coinStoreFragment) {
        this.fragment = coinStoreFragment;
    }

    @Override
    public final void onChanged(Object object) {
        CoinStoreFragment coinStoreFragment = this.fragment;
        List<SkuItem> list = (List<SkuItem>) object;
        Objects.requireNonNull(coinStoreFragment);
        if (list != null) {
            // setupSkuAdapter runs first so that skuAdapter exists before the list is set on it.
            coinStoreFragment.setupSkuAdapter();
            coinStoreFragment.skuAdapter.setItems(list);
        }
    }
}
