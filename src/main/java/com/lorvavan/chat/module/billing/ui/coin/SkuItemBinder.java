/*
 * Fills one row of the view_item_live_dialog_recharge layout from a SkuItem: the price goes in
 * textView1, and the coin count goes in textView2 with any reward coins shown in a different
 * colour. Clicking either the card or the price text passes the same item to the listener. In
 * LiveRechargeDialogFragment that listener is the shared SkuClickListener, which drops repeated
 * clicks.
 */
package com.lorvavan.chat.module.billing.ui.coin;

import app.databinding.CardTextBinding;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.parau.pro.videochat.R;

public final class SkuItemBinder extends BaseBinderAdapter<SkuItem, CardTextBinding> {

    public final ItemClickListener<SkuItem> listener;

    public SkuItemBinder(ItemClickListener<SkuItem> listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_live_dialog_recharge;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<CardTextBinding> holder,
                                 final SkuItem item) {
        super.onBindViewHolder(holder, item);

        CardTextBinding binding = holder.binding;

        binding.textView1.setText(item.getPrice());

        // With no reward (0 or less), only the plain count is shown. Otherwise the coins_desc text
        // is coloured from the end of the count string to the end of the text. For example, a
        // count of 100 has length 3, so every character after index 3 gets the reward colour. This
        // relies on the formatted text starting with the count.
        if (item.getRewardCounts() <= 0) {
            binding.textView2.setText(String.valueOf(item.getCounts()));
        } else {

            String text1 = String.valueOf(item.getCounts());
            String text = App.instance.getResources()
                    .getString(R.string.coins_desc, text1,
                            String.valueOf(item.getRewardCounts()));
            SpannableString ss1 = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(
                    App.instance.getResources()
                            .getColor(R.color.reward_coins_color_01));
            ss1.setSpan(span, text1.length(), text.length(), 0);
            binding.textView2.setText(ss1);
        }

        // The card and the price text both give the same click result, so a tap on either one
        // starts the purchase; nothing happens while listener is null.
        binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        binding.textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }
}
