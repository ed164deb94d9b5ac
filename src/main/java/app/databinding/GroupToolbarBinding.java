/*
 * Binds a layout holding a Toolbar and a LinearLayout, and has no values to apply. The constructor
 * maps three slots, tags the root and calls invalidateAll. setVariable accepts any id without
 * storing it, and executeBindings only clears the flag that invalidateAll set to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.Toolbar;
import com.parau.pro.videochat.R;

public final class GroupToolbarBinding extends ToolbarBinding2 {
    /**
     * R.id.toolbar goes to slot 1 and R.id.ll_group to slot 2; slot 0 is the outer LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_group, 2);
    }

    public GroupToolbarBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views already looked up from the layout.
    private GroupToolbarBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base takes the group layout (slot 2) before the Toolbar (slot 1), the reverse of
        // slot order.
        super(bindingComponent, root, (LinearLayout) bindings[2], (Toolbar) bindings[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
