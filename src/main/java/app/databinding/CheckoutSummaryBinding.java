package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

import bindingtags.TagKeys;

/**
 * Static summary layout inside a shadowed container; no variables, so d() only clears the mask.
 */
public final class CheckoutSummaryBinding extends ShadowButtonBinding  {

    public long mDirtyFlags = -1L;

    public CheckoutSummaryBinding(View root, e_2 bindingComponent) {
        Object[] mapBindings = ViewDataBinding.W(bindingComponent, root, 7, null, viewIdMap);
        final LinearLayout bBottom = (LinearLayout) mapBindings[5];
        final LinearLayout bTop = (LinearLayout) mapBindings[2];
        // Super takes slots 4, 1, 6 and 3 in that order; each cast must match the view registered
        // for that slot in viewIdMap.
        super(bindingComponent, root, (TextView) mapBindings[4], (ShadowLayout) mapBindings[1], (TextView) mapBindings[6], (TextView) mapBindings[3]);
        ((ConstraintLayout) mapBindings[0]).setTag(null);

        root.setTag(TagKeys.dataBinding, this);
        J();
    }

    @Override
    public final void J() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        h0();
    }

    @Override
    public final boolean l() {
        // True from J() until d() clears the mask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean k0(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean e0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void d() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.ViewIds.parent, 1);
        viewIdMap.put(R.ViewIds.b_top, 2);
        viewIdMap.put(R.ViewIds.tv_count, 3);
        viewIdMap.put(R.ViewIds.n_discount, 4);
        viewIdMap.put(R.ViewIds.b_bottom, 5);
        viewIdMap.put(R.ViewIds.total_price, 6);
    }
}
