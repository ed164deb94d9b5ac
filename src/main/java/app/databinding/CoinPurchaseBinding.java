/*
 * Binds the coin purchase item layout, which has no variables. The id table places every child in
 * the eight-slot array, and the constructor passes five text views and the root frame to the
 * parent. The dirty flags only record that the single invalidate bit is pending until
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class CoinPurchaseBinding extends StatsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide, 1);
        sViewsWithIds.put(R.id.coins_num, 2);
        sViewsWithIds.put(R.id.free_vip, 3);
        sViewsWithIds.put(R.id.coin_reward, 4);
        sViewsWithIds.put(R.id.item_discount, 5);
        sViewsWithIds.put(R.id.coin_price, 6);
        sViewsWithIds.put(R.id.item_coin, 7);
    }

    public long mDirtyFlags;

    public CoinPurchaseBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
    }

    private CoinPurchaseBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5], (FrameLayout) bindings[0]);
        // only type-checked, these views are not kept
        Guideline guideline = (Guideline) bindings[1];
        ImageView coinImage = (ImageView) bindings[7];

        // -1 keeps hasPendingBindings true until invalidateAll sets bit 0.
        this.mDirtyFlags = -1L;
        // Clears the tag the mapper used to find the root frame.
        this.frame.setTag((Object) null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing bit 0 is all a rebind does, as no view reads a variable.
            mDirtyFlags = 0b0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Returns true for any id without storing the value.
        return true;

    }
}
