/*
 * Bridges LiveData updates to their consumers. For product lists it keeps the fragment's selection
 * stable across reloads, then hands the list to the row adapter.
 */
package billing2;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.List;
import java.util.Objects;

/**
 * One observer for two uses, chosen by kind. Kind 0 feeds a product list into a LanveBexFragment;
 * any other kind passes the value on to a Function1.
 */
public final class ProductListObserver implements Observer {
    public final int kind;
    public final Object target;

    public ProductListObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                LanveBexFragment fragment = (LanveBexFragment) target;
                List list = (List) value;
                int defaultIndex = LanveBexFragment.DEFAULT_INDEX;
                // A null or empty list is ignored, so the loading animation keeps showing and the
                // old rows stay.
                if (list != null && !list.isEmpty()) {
                    fragment.binding.lottieAnimation.changeVisibility(View.GONE);
                    Objects.toString(fragment.selectedItem);
                    int i = 0;
                    // When a selection exists, it is re-pointed at the new row with the same
                    // product id, which stays highlighted only if its selected flag is set. Every
                    // other row loses its highlight. If no id matches, the old object stays
                    // selected.
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        SkuDisplayItem skuDisplayItem = (SkuDisplayItem) list.get(i2);
                        SkuDisplayItem skuDisplayItem2 = fragment.selectedItem;
                        if (skuDisplayItem2 != null) {
                            if (TextUtils.equals(skuDisplayItem2.sku.getProductId(), skuDisplayItem.sku.getProductId())) {
                                fragment.selectedItem = skuDisplayItem;
                                skuDisplayItem.recommended = skuDisplayItem.selected;
                            } else {
                                skuDisplayItem.recommended = false;
                            }
                        }
                    }
                    // With no selection yet, the first row the view model marked recommended
                    // becomes selected; if none is marked, selectedItem stays null.
                    if (fragment.selectedItem == null) {
                        while (true) {
                            if (i >= list.size()) {
                                break;
                            }
                            SkuDisplayItem skuDisplayItem3 = (SkuDisplayItem) list.get(i);
                            if (skuDisplayItem3.recommended) {
                                fragment.selectedItem = skuDisplayItem3;
                                break;
                            }
                            i++;
                        }
                    }
                    MultiTypeAdapter anchorAdapter = fragment.adapter;
                    // The whole list replaces the adapter's items and is redrawn in one pass.
                    anchorAdapter.setItems(list);
                    anchorAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                Function1 resultCallback = (Function1) target;
                // Throws if the target is null, before the callback receives the value.
                Intrinsics.checkNotNullParameter(resultCallback, "$tmp0");
                resultCallback.invoke(value);
                return;
        }
    }
}
