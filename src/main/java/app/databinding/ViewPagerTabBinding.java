/*
 * Locates a tab layout, a divider and a pager inside a linear layout and exposes them through the
 * superclass, binding no variables. executeBindings only clears the dirty flag, so a rebind pass
 * changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.google.android.material.tabs.TabLayout;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;
import com.parau.pro.videochat.R;

public final class ViewPagerTabBinding extends TabPagerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the tagged root. The pager, divider and tab layout fill slots 1 to 3 of the
        // four.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.v_divider, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
    }
    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    public ViewPagerTabBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ViewPagerTabBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (TabLayout) bindings[3], (View) bindings[2],
                (RtlViewPager) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                return dirtyFlags != 0;
            }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only bit. It keeps hasPendingBindings true until
                // the first pass clears it.
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        // Reports every id as handled and stores nothing, since no view depends on a variable.
        return true;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
