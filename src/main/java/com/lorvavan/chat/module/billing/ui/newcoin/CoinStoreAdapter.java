/*
 * Binds each coin package row of a store list. The discount badge, coin count, bonus coins, price
 * and free-VIP text come from the SkuItem. Taps on the price button or anywhere on the row both go
 * to the one click listener given to the constructor. formatDiscountText turns the discount code
 * into badge text, and bind hides the badge whenever that text is empty.
 */
package com.lorvavan.chat.module.billing.ui.newcoin;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import app.databinding.StatsBinding;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

import java.util.Locale;

public final class CoinStoreAdapter extends BaseBinderAdapter<SkuItem, StatsBinding> {

    public final ItemClickListener<SkuItem> clickListener;
    /**
     * Side and bottom padding in pixels, converted once when the adapter is built.
     */
    public final int itemPadding = DeviceUtils.dpToPx(16);

    public CoinStoreAdapter(ItemClickListener<SkuItem> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.coin_store_item_layout;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    /**
     * Maps the discount to badge text. 0 gives an empty string, and -1 and -2 give fixed labels.
     * Any other value is a fraction turned into a whole percent by truncation, so 0.95 gives 95
     * and the text "95%" followed by the coin_off string. bind treats the empty result as no
     * badge.
     */
    public static String formatDiscountText(float discount, Resources res) {
        // -1 marks the best offer, -2 the basic one
        if (discount == 0) {
            return "";
        } else if (discount == -1) {
            return res.getString(R.string.best_off);
        } else if (discount == -2) {
            return res.getString(R.string.basic);
        } else {
            int percent = (int) (discount * 100); // 0.95f to 95 (%)
            return String.format(Locale.US, "%s %s", percent + "%",
                    res.getString(R.string.coin_off));
        }
    }

    @Override
    public final void bind(BindingViewHolder<StatsBinding> holder,
                                  SkuItem item) {
        super.bind(holder, item);

        // padding is set on every bind: only the last item gets bottom padding
        int itemPosition = holder.getAdapterPosition();
        // With 10 items only position 9 matches, so only the final row gets the 16dp bottom
        // padding. Rows are recycled, which is why the other branch sets the bottom back to 0.
        boolean lastPage = itemPosition == getAdapter().getItemCount() - 1;
        int padding = itemPadding;
        if (lastPage) {
            holder.binding.frame.setPadding(padding, 0, padding, padding);
        } else {
            holder.binding.frame.setPadding(padding, 0, padding, 0);
        }

        Resources res = holder.binding.getRoot().getResources();

        // sku discount
        if (TextUtils.isEmpty(formatDiscountText(item.getDiscount(), res))) {
            holder.binding.labelFive.setVisibility(View.GONE);
        } else {
            holder.binding.labelFive.setVisibility(View.VISIBLE);
            holder.binding.labelFive.setText(formatDiscountText(item.getDiscount(), res));
        }

        // sku counts
        holder.binding.labelThree.setText(String.valueOf(item.getCounts()));

        // reward counts
        if (item.getRewardCounts() > 0) {
            // Zero or negative reward counts hide the label.
            holder.binding.labelTwo.setVisibility(View.VISIBLE);
            holder.binding.labelTwo.setText(String.valueOf(item.getRewardCounts()));
        } else {
            holder.binding.labelTwo.setVisibility(View.GONE);
        }

        // price button
        holder.binding.labelOne.setText(item.getPrice());
        holder.binding.labelOne.setOnClickListener(v -> clickListener.onItemClick(item));

        // whole item
        holder.binding.getRoot().setOnClickListener(v -> clickListener.onItemClick(item));

        // vip info, days or months
        int vipDays = item.getRewardVipDays();
        int vipMonths = item.getRewardVipMonths();
        String vipText = null;
        boolean isShowVip = false;
        // Months win over days, so a row with both set shows only the months text. 1200 months or
        // more shows the lifetime string, and exactly 1 uses the singular string. Any other
        // non-zero value, negative included, is formatted into free_month_vip.
        if (vipMonths != 0) {
            if (vipMonths >= 1200) {
                vipText = res.getString(R.string.free_lifetime_vip);
            } else {
                String modelFormat;
                if (vipMonths == 1) {
                    modelFormat = res.getString(R.string.free_month_vip_one, vipMonths);
                } else {
                    modelFormat = res.getString(R.string.free_month_vip);
                }
                vipText = String.format(modelFormat, vipMonths);
            }
            isShowVip = true;
        } else if (vipDays != 0) {
            String modelFormat = res.getString(R.string.free_days_vip);
            vipText = String.format(modelFormat, vipDays);
            isShowVip = true;
        }
        holder.binding.labelFour.setVisibility(isShowVip ? View.VISIBLE : View.GONE);
        // When neither count is set, vipText stays null, which clears text left from a recycled
        // row while the label is hidden.
        holder.binding.labelFour.setText(vipText);
    }
}
