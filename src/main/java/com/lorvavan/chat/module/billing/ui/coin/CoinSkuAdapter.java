/*
 * Shows each SkuItem as a recharge card: the price goes in the first text view and the coin amount
 * in the second, with reward coins added in a colored span when the item has any. Taps on the card
 * or on the price text both pass the bound item to the click listener held in a public field.
 */
package com.lorvavan.chat.module.billing.ui.coin;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import app.databinding.CardTextBinding;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.ui.widgets.OnItemClickListener;
import com.parau.pro.videochat.R;

public final class CoinSkuAdapter extends BaseBinderAdapter<SkuItem, CardTextBinding> {
    
    public OnItemClickListener<SkuItem> itemClickListener;

    public CoinSkuAdapter(OnItemClickListener<SkuItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_item_live_dialog_recharge;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final void bind(BindingViewHolder<CardTextBinding> binding, SkuItem sku) {
        super.bind(binding, sku);
        CardTextBinding dataBinding = binding.binding;
        dataBinding.textView1.setText(sku.getPrice());
        // A reward count of zero or below shows only the plain coin count, with no formatted
        // description.
        if (sku.getRewardCounts() <= 0) {
            dataBinding.textView2.setText(String.valueOf(sku.getCounts()));
        } else {
            final String coinsCount = String.valueOf(sku.getCounts());
            final String coinsInfo = App.instance.getResources()
                    .getString(R.string.coins_desc, coinsCount, String.valueOf(sku.getRewardCounts()));
            // Color the text that follows the coin count
            SpannableString coinSpannable = new SpannableString(coinsInfo);
            // The span starts at the length of the count string, which assumes the formatted text
            // begins with the count; for a count of 100, characters from index 3 to the end are
            // colored.
            coinSpannable.setSpan(new ForegroundColorSpan(App.instance.getResources()
                            .getColor(R.color.reward_coins_color_01)), coinsCount.length(),
                    coinsInfo.length(), 0);
            dataBinding.textView2.setText(coinSpannable);
        }
        // Listeners are set again on every bind, so a recycled view reports the item bound to it
        // now.
        dataBinding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is public and read when the click happens, so it may have been
                // replaced or set to null after binding.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(sku);
                }
            }
        });
        dataBinding.textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(sku);
                }
            }
        });
    }
}
