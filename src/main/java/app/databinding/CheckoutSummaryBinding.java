/*
 * Binds a summary layout rooted in a ConstraintLayout. Four views, three TextViews and a
 * ShadowLayout, go to the ShadowButtonBinding base, and two linear layouts are only looked up.
 * There are no variables and no observed fields, so every path ends in executeBindings clearing
 * the dirty mask. After construction, this class never changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

/**
 * Static summary layout inside a shadowed container; no variables, so executeBindings() only clears the mask.
 */
public final class CheckoutSummaryBinding extends ShadowButtonBinding  {

    public long mDirtyFlags = -1L;

    public CheckoutSummaryBinding(View root, DataBindingComponent bindingComponent) {
        // Seven slots: slot 0 is the root, and slots 1 to 6 are filled by matching the ids in
        // viewIdMap.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private CheckoutSummaryBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        // The base receives slots 4, 1, 6 and 3 in that order, so changing an index in viewIdMap
        // changes which view each base field receives.
        super(bindingComponent, root, (TextView) mapBindings[4], (ShadowLayout) mapBindings[1], (TextView) mapBindings[6], (TextView) mapBindings[3]);
        final LinearLayout bBottom = (LinearLayout) mapBindings[5];
        final LinearLayout bTop = (LinearLayout) mapBindings[2];
        ((ConstraintLayout) mapBindings[0]).setTag(null);

        // Registers this binding on the root view so that it can be fetched from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from invalidateAll() until executeBindings() clears the mask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and ignores the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.parent, 1);
        viewIdMap.put(R.id.b_top, 2);
        viewIdMap.put(R.id.tv_count, 3);
        viewIdMap.put(R.id.n_discount, 4);
        viewIdMap.put(R.id.b_bottom, 5);
        viewIdMap.put(R.id.total_price, 6);
    }
}
