/*
 * Binds each SkuItem into a purchase card showing the coin count (with any bonus coloured), the
 * price, a discount or badge footer, a VIP reward label and a checked or unchecked background. The
 * adapter keeps the parent ViewGroup from holder creation so that binding can size each card to
 * fit two rows in the parent's height. Selection state comes from the SelectableSkuAdapter
 * returned by getAdapter(). Taps on the card or on its button are passed to the listener given to
 * the constructor.
 */
package com.lorvavan.chat.module.live.view;

import selectable.SelectableSkuAdapter;
import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import app.databinding.StateButtonBinding;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

/**
 * Each bound card reads only its item and the outer adapter's selection, and parentView is the
 * only state kept between calls.
 */
public final class SkuAdapter extends BaseBinderAdapter<SkuItem, StateButtonBinding> {

    /**
     * Receives the tapped SkuItem; when it is null, taps do nothing.
     */
    public final ItemClickListener<SkuItem> listener;
    /**
     * Last parent passed to createViewHolder, read during binding to work out the card height.
     */
    public ViewGroup parentView;

    public SkuAdapter(ItemClickListener<SkuItem> listener) {
        this.listener = listener;
    }

    /**
     * Goes through createViewHolder so parentView is captured before the base class inflates the
     * holder.
     */
    @Override public final BindingViewHolder<StateButtonBinding> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override public final int getLayoutId() {
        return R.layout.message_sku_item;
    }

    @Override public final int getVariableId() {
        return 0;
    }

    public final BindingViewHolder<StateButtonBinding> createViewHolder(final LayoutInflater inflater, ViewGroup parent) {
        parentView = parent;
        return super.onCreateViewHolder(inflater, parent);
    }

    @Override public final void onBindViewHolder(BindingViewHolder<StateButtonBinding> holder, final SkuItem item) {
        super.onBindViewHolder(holder, item);
        int itemPosition = holder.getAdapterPosition();
        // Selection is looked up by adapter position in the SelectionAdapter's checked set.
        // getAdapter() must return a SelectableSkuAdapter, or this cast throws.
        boolean checked = ((SelectableSkuAdapter) getAdapter()).selectionHelper.selectedPositions.contains(itemPosition);
        StateButtonBinding binding = holder.binding;
        item.getPriority();
        binding.iconView.setImageResource(2131231428);
        CharSequence extraText;
        // A reward of zero or below shows the plain count; otherwise the coins_desc string carries
        // both the count and the reward.
        if (item.getRewardCounts() <= 0) {
            // 普通金币
            extraText = String.valueOf(item.getCounts());
        } else {
            // 带赠送的金币，改字符颜色
            SpannableString spanString = new SpannableString(App.instance.getString(R.string.coins_desc,
                    String.valueOf(item.getCounts()), String.valueOf(item.getRewardCounts())));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    App.instance.getResources().getColor(R.color.coins_reward));
            // Colours from just past the count to the end, assuming the formatted text starts with
            // the count and one separator; for counts 500 the span starts at index 4.
            spanString.setSpan(foregroundColorSpan,
                    String.valueOf(item.getCounts()).length() + 1, spanString.length(), 0);
            extraText = spanString;
        }
        binding.extraText.setText(extraText);
        binding.actionButton.setText(item.getPrice());
        // A positive discount shows the footer with a percentage truncated by the int cast: 0.25
        // gives "25%" and 0.155 gives "15%". Exactly -1 shows the footer with the primary text
        // instead, and zero or any other negative hides it.
        if (item.getDiscount() > 0) {
            binding.footerLayout.setBackgroundResource(2131231850);
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.primaryText.setVisibility(View.GONE);
            binding.secondaryText.setVisibility(View.VISIBLE);
            binding.detailText.setVisibility(View.VISIBLE);
            binding.secondaryText.setText((int) (item.getDiscount() * 100) + "%");
        } else if (item.getDiscount() == -1) {
            binding.footerLayout.setBackgroundResource(2131231848);
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.primaryText.setVisibility(View.VISIBLE);
            binding.secondaryText.setVisibility(View.GONE);
            binding.detailText.setVisibility(View.GONE);
        } else {
            binding.footerLayout.setVisibility(View.GONE);
        }

        // 改背景颜色
        if (checked) {
            binding.buttonRow.setBackgroundResource(R.drawable.bg_round_rectangle_check);
        } else {
            binding.buttonRow.setBackgroundResource(R.drawable.bg_round_rectangle_selector);
        }

        // Months from 1 to 1199 show a month label and 1200 or more the lifetime label; with
        // months at zero or below the days count is used, so months 0 and days 7 gives the days
        // label.
        if (item.getRewardVipMonths() > 0 || item.getRewardVipDays() > 0) {
            binding.labelText.setVisibility(View.VISIBLE);
            if (item.getRewardVipMonths() > 0 && item.getRewardVipMonths() < 1200) {
                binding.labelText.setText(App.instance.getString(R.string.free_month_vip, item.getRewardVipMonths()));
            } else if (item.getRewardVipMonths() >= 1200) {
                binding.labelText.setText(App.instance.getString(R.string.free_lifetime_vip));
            } else {
                binding.labelText.setText(App.instance.getString(R.string.free_days_vip, item.getRewardVipDays()));
            }
        } else {
            binding.labelText.setVisibility(View.GONE);
        }

        // One listener serves both the whole card and its action button, so either tap reports the
        // same item.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        };
        binding.getRoot().setOnClickListener(onClickListener);
        binding.actionButton.setOnClickListener(onClickListener);

        // two rows of items fill the parent's height
        if (parentView != null && parentView.getHeight() > 0) {
            int heightGap = DeviceUtils.dpToPx(8);
            int viewHgith = (parentView.getHeight() - heightGap * 3) / 2;
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = viewHgith;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }
}
