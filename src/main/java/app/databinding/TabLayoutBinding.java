/*
 * Binds a layout made of a FrameLayout root holding a single TabLayout, which goes to the
 * superclass from slot 1 of a two-slot array. No variables are bound, so invalidateAll only flags
 * a rebind and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.parau.pro.videochat.R;

public final class TabLayoutBinding extends TabBinding {
    
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(R.id.tab, 1);
    }
    
    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings
     * clears it.
     */
    public long mDirtyFlags = -1L;
    
    public TabLayoutBinding(View mRoot, DataBindingComponent bindingComponent) {
        this(mRoot, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, mRoot, 2, null, VIEW_INDICES));
    }
    // The bound views are mapped once and handed to the superclass constructor.
    private TabLayoutBinding(View mRoot, DataBindingComponent bindingComponent, Object[] binds) {
        super(bindingComponent, mRoot, ((TabLayout) binds[1]));
        ((FrameLayout) binds[0]).setTag(null);
        // Registers this binding on the root view so it can be looked up from that view.
        setRootTag(mRoot);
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
    public final boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as accepted, and nothing is stored.
        return true;
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
