/*
 * Binds a linear layout holding a header view and a frame container; only the header reaches the
 * ViewOnlyBinding base. There are no variables or observed fields, so invalidateAll,
 * hasPendingBindings and executeBindings just set, test and clear a one-bit mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.parau.pro.videochat.R;

public final class HeaderContainerBinding extends ViewOnlyBinding  {

    public long mDirtyFlags = -1L;

    public HeaderContainerBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots: slot 0 is the root linear layout, and slots 1 and 2 come from the header
        // and container ids.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private HeaderContainerBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(bindingComponent, root, (View) mapBindings[1]);
        final FrameLayout container = (FrameLayout) mapBindings[2];
        ((LinearLayout) mapBindings[0]).setTag(null);

        // Tags the root with this binding so the library can find the binding from the view.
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, although no value is kept.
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
        viewIdMap.put(R.id.header, 1);
        viewIdMap.put(R.id.container, 2);
    }
}
