/*
 * Supplies a tab layout and its pager to the superclass from a LinearLayout root and binds no
 * values. After the constructor's invalidateAll, the single dirty bit stays set until
 * executeBindings clears it. setVariable accepts every id without storing anything.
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


public final class TabPagerBinding6
        extends TabPagerBinding5 {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // The pager is slot 1 and the tabs are slot 2; the constructor passes the tabs first.
        viewIndexes.put(R.id.view_pager, 1);
        viewIndexes.put(R.id.tab_layout, 2);
    }

    public long dirtyFlags;

    public TabPagerBinding6(android.view.View target, DataBindingComponent componentBinding) {
        this(target, componentBinding, ViewDataBinding.mapBindings(componentBinding, target, 3, null, viewIndexes));
    }

    private TabPagerBinding6(View target, DataBindingComponent componentBinding, Object[] bindings) {
        super(componentBinding, target, (TabLayout) bindings[2], (RtlViewPager) bindings[1]);
        this.dirtyFlags = -1;

        ((LinearLayout) bindings[0]).setTag(null);

        // Stores this binding on the root view before the first pass is queued.
        setRootTag(target);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and ignores the value.
        return true;
    }

}
