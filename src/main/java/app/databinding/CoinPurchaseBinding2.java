/*
 * Binds a coin purchase screen of eight id'd views under a FrameLayout root to the fields of
 * ShowSupportBinding2. No values are bound: setVariable returns true for any id without storing
 * anything. executeBindings only clears mDirtyFlags, which invalidateAll sets to 1, so
 * hasPendingBindings reports work until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.billing.ui.support.ShowSupportView;
import com.parau.pro.videochat.R;

public final class CoinPurchaseBinding2 extends ShowSupportBinding2 {

    /**
     * Slot numbers run from 1 to 8; with slot 0 kept for the root, the array passed to mapBindings
     * has 9 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.coin_vip, 3);
        sViewsWithIds.put(R.id.coin_number, 4);
        sViewsWithIds.put(R.id.reward_coin, 5);
        sViewsWithIds.put(R.id.coin_price, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.layout_support, 8);
    }


    public long mDirtyFlags = -1L;

    public CoinPurchaseBinding2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private CoinPurchaseBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are in the parent's parameter order; a view of a different type, for example slot
        // 8 not being a ShowSupportView, throws ClassCastException.
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (ImageView) bindings[3], (FrameLayout) bindings[7], (ShowSupportView) bindings[8], (TextView) bindings[5], (ConstraintLayout) bindings[1]);

        final FrameLayout element1 = (FrameLayout) bindings[0];
        // Clears the binding tag that mapBindings read on the root FrameLayout.
        element1.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // True is returned even for unknown ids, so callers cannot tell whether a value was taken.
        return true;
    }
}
