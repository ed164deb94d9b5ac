/*
 * Binds each SkuItem coin package into a data-bound card: the coin count (with the reward part
 * coloured), the price, a discount or best-offer tag, an optional VIP reward line, and a checked
 * or unchecked background. The checked state comes from the selection of the SelectableAdapter
 * returned by getAdapter(). Both holder factories store the RecyclerView parent so that bind can
 * size each card from the parent's height. Taps on the card or on the price go to the listener.
 */
package com.lorvavan.chat.module.live.view;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.SelectableAdapter;
import app.databinding.MessageSkuItemBinding;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.ui.widgets.OnItemClickListener;
import com.lorvavan.chat.utility.DensityUtils;
import com.parau.pro.videochat.R;

import binder.BaseBindingAdapter;
import app.binding.BindingViewHolder;

/**
 * Coins adapter
 */
public final class CoinSkuAdapter extends BaseBindingAdapter<SkuItem, MessageSkuItemBinding> {

    /**
     * Null until a holder is created; bind reads it to fit two card rows into the parent's height.
     */
    public ViewGroup parentView;
    public OnItemClickListener<SkuItem> listener;

    public CoinSkuAdapter(OnItemClickListener<SkuItem> listener) {
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this.parentView = parent;
        return super.createDataBindingHolder(inflater, parent);
    }

    @Override
    public final BindingViewHolder<MessageSkuItemBinding> createDataBindingHolder(LayoutInflater inflater, ViewGroup parent) {
        this.parentView = parent;
        return super.createDataBindingHolder(inflater, parent);
    }

    @Override
    public final int getItemViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.message_sku_item;
    }

    @Override
    public final void bind(BindingViewHolder<MessageSkuItemBinding> holder, SkuItem item) {
        super.bind(holder, item);

        // Background
        int index = holder.getAdapterPosition();
        // Throws ClassCastException unless getAdapter() returns a SelectableAdapter; a position of
        // -1 from a detached holder matches no selection.
        boolean isChecked = ((SelectableAdapter) getAdapter()).selection.selectedPositions.contains(index);
        item.getPriority();
        MessageSkuItemBinding binding = holder.binding;

        binding.coinIcon.setImageResource(R.drawable.buy_coins_1);

        CharSequence text;
        if (item.getRewardCounts() <= 0) {
            String counts = String.valueOf(item.getCounts());
            text = counts;
        } else {
            SpannableString ss = new SpannableString(App.instance.getString(R.string.coins_desc,
                    String.valueOf(item.getCounts()), String.valueOf(item.getRewardCounts())));

            int colorReward = App.instance.getResources().getColor(R.color.coins_reward);
            // The span starts at the count's length plus one, so the formatted text must begin
            // with the count and one separator; e.g. count 100 starts the span at index 4 and
            // colours everything after it.
            ss.setSpan(new ForegroundColorSpan(colorReward),
                    String.valueOf(item.getCounts()).length() + 1,
                    ss.length(), 0);


            text = ss;
        }
        binding.countsText.setText(text);
        binding.priceText.setText(item.getPrice());

        if (item.getDiscount() > 0) {
            binding.discountTag.setBackgroundResource(R.drawable.get_coins_save_sgin);
            binding.discountTag.setVisibility(View.VISIBLE);
            binding.bestOfferLabel.setVisibility(View.GONE);
            binding.discountText.setVisibility(View.VISIBLE);
            binding.saveLabel.setVisibility(View.VISIBLE);
            // The discount is a fraction; the cast truncates, so 0.255 shows "25%".
            binding.discountText.setText((int) (item.getDiscount() * 100) + "%");
        } else if (item.getDiscount() == -1) {
            binding.discountTag.setBackgroundResource(R.drawable.get_coins_best_offer_sgin);
            binding.discountTag.setVisibility(View.VISIBLE);
            binding.bestOfferLabel.setVisibility(View.VISIBLE);
            binding.discountText.setVisibility(View.GONE);
            binding.saveLabel.setVisibility(View.GONE);
        } else {
            binding.discountTag.setVisibility(View.GONE);
        }

        if (isChecked) {
            binding.cardBackground.setBackgroundResource(R.drawable.bg_round_rectangle_check);
        } else {
            binding.cardBackground.setBackgroundResource(R.drawable.bg_round_rectangle_selector);
        }

        if (item.getRewardVipMonths() > 0 || item.getRewardVipDays() > 0) {
            binding.vipRewardText.setVisibility(View.VISIBLE);
            // 1200 months (12 * 100) or more counts as lifetime VIP; the days text is used only
            // when months is not positive.
            if (item.getRewardVipMonths() > 0
                    && item.getRewardVipMonths() < 12 * 100) {
                binding.vipRewardText.setText(App.instance.getString(
                        R.string.free_month_vip, item.getRewardVipMonths()));
            } else if (item.getRewardVipMonths() >= 12 * 100) {
                binding.vipRewardText.setText(App.instance.getString(
                        R.string.free_lifetime_vip));
            } else {
                binding.vipRewardText.setText(App.instance.getString(
                        R.string.free_days_vip, item.getRewardVipDays()));
            }
        } else {
            binding.vipRewardText.setVisibility(View.GONE);
        }

        // The card and the price both forward the same item; a null listener ignores the tap.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        binding.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        // resize
        View itemView = holder.itemView;
        // Skipped while the parent is not laid out (height 0), so the card keeps its inflated
        // height until a later bind.
        if (parentView != null && parentView.getHeight() > 0) {
            int parentHeight = parentView.getHeight();

            // Three 8dp gaps and two rows; e.g. a parent of 1000 px with 8dp = 24 px gives (1000 -
            // 72) / 2 = 464 px.
            int itemHeight = (parentHeight - DensityUtils.dpToPx(8) * 3) / 2;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = itemHeight;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
