package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.parau.pro.videochat.R;

import bindingtags.TagKeys;

/**
 * Static layout binding with no variables; every update pass only clears the dirty mask.
 */
public final class HeaderContainerBinding extends ViewOnlyBinding  {

    public long mDirtyFlags = -1L;

    public HeaderContainerBinding(View root, e_2 bindingComponent) {
        // Slot indices read below must match the values in viewIdMap; slot 0 is the LinearLayout
        // root, which is not looked up by id.
        Object[] mapBindings = ViewDataBinding.W(bindingComponent, root, 3, null, viewIdMap);
        final FrameLayout container = (FrameLayout) mapBindings[2];
        super(bindingComponent, root, (View) mapBindings[1]);
        ((LinearLayout) mapBindings[0]).setTag(null);

        root.setTag(TagKeys.dataBinding, this);
        J();
    }

    @Override
    public final void J() {
        synchronized (this) {
            // One bit is enough because there is nothing to recompute.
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
        viewIdMap.put(R.ViewIds.header, 1);
        viewIdMap.put(R.ViewIds.container, 2);
    }
}
