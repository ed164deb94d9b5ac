/*
 * Renders one subscription product row from a SkuDisplayItem: duration, price and an optional
 * discount label. The row looks highlighted when the item's recommended flag is set, which is the
 * flag the fragment moves on tap.
 */
package billing2;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.ShadowButtonBinding;
import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;
import com.lorvavan.chat.module.billing.ui.newcoin.ClickDispatcher;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.parau.pro.videochat.R;

public final class VipItemBinder extends BaseBinderAdapter<SkuDisplayItem, ShadowButtonBinding> {
    /**
     * Receives the row taps; the fragment passes itself here.
     */
    public final ItemClickListener<SkuDisplayItem> listener;

    public VipItemBinder(ItemClickListener<SkuDisplayItem> listener) {
        this.listener = listener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.vip_sub_new_item_layout;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final void bind(BindingViewHolder<ShadowButtonBinding> bindingViewHolder, SkuDisplayItem skuDisplayItem) {
        super.bind(bindingViewHolder, skuDisplayItem);
        // Rows without a sku get only the base binding: no texts, highlight or click listener are
        // set.
        if (skuDisplayItem.sku != null) {
            Resources resources = bindingViewHolder.itemView.getResources();
            ViewDataBinding viewDataBinding = (ViewDataBinding) bindingViewHolder.binding;
            // Value and unit are joined with a space.
            if (!TextUtils.isEmpty(skuDisplayItem.durationValue)) {
                ((ShadowButtonBinding) viewDataBinding).footer.setText(skuDisplayItem.durationValue + " " + skuDisplayItem.durationUnit);
            }
            ((ShadowButtonBinding) viewDataBinding).caption.setText(skuDisplayItem.price);
            ((ShadowButtonBinding) viewDataBinding).shadowLayout.setSelected(skuDisplayItem.recommended);
            // recommended drives both the selected state and the shadow colour, so changing it and
            // rebinding the row is enough to move the highlight.
            if (skuDisplayItem.recommended) {
                ((ShadowButtonBinding) viewDataBinding).shadowLayout.setShadowColor(resources.getColor(R.color.vip_selected_shadow));
            } else {
                ((ShadowButtonBinding) viewDataBinding).shadowLayout.setShadowColor(resources.getColor(R.color.black_alpha_30));
            }
            // The label is hidden when empty so a recycled row does not show another product's
            // label.
            if (!TextUtils.isEmpty(skuDisplayItem.discountLabel)) {
                ((ShadowButtonBinding) viewDataBinding).label.setText(skuDisplayItem.discountLabel);
                ((ShadowButtonBinding) viewDataBinding).label.setVisibility(View.VISIBLE);
            } else {
                ((ShadowButtonBinding) viewDataBinding).label.setVisibility(View.GONE);
            }
            // A new listener carrying this item is set on every bind, replacing the one from the
            // row's previous item.
            ClickDispatcher clickDispatcher = new ClickDispatcher(1, this, skuDisplayItem);
            bindingViewHolder.itemView.setOnClickListener(clickDispatcher);
        }
    }
}
