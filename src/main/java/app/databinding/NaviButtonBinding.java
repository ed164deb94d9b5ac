package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLayout;
import com.parau.pro.videochat.R;

import bindingtags.TagKeys;

/**
 * Static binding for a navigation button with description and label text; no variables, so d()
 * only clears the mask.
 */
public final class NaviButtonBinding extends ButtonLayoutBinding  {

    public long mDirtyFlags = -1L;

    public NaviButtonBinding(View root, e_2 bindingComponent) {
        Object[] mapBindings = ViewDataBinding.W(bindingComponent, root, 4, null, viewIdMap);
        // Slots 1 to 3 match viewIdMap and are passed in that order; slot 0 is the LinearLayout
        // root.
        super(bindingComponent, root, (TextView) mapBindings[1], (BasicButtonLayout) mapBindings[2], (TextView) mapBindings[3]);
        ((LinearLayout) mapBindings[0]).setTag(null);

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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean k0(int variableId, Object variable) {
        // Every variable id is reported as handled; nothing is stored.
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
        viewIdMap.put(R.ViewIds.descTv, 1);
        viewIdMap.put(R.ViewIds.naviLayout, 2);
        viewIdMap.put(R.ViewIds.naviTV, 3);
    }
}
