/*
 * Binds a tab-and-pager screen whose root is a FrameLayout. The root, a TabLayout, an
 * RtlViewPager, a bottom linear layout and two text views are all passed to the TabPagerBinding3
 * base, while two inner containers are only looked up. There are no variables or observed fields,
 * so binding reduces to setting and clearing a one-bit dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;
import com.parau.pro.videochat.R;


/**
 * Static tab-and-pager layout with no variables; executeBindings() has nothing to apply beyond clearing the
 * mask.
 */
public final class TabPagerBinding4 extends TabPagerBinding3  {

    public long mDirtyFlags = -1L;

    public TabPagerBinding4(View root, DataBindingComponent bindingComponent) {
        // Eight slots: every index from 1 to 7 is filled by an id in viewIdMap, so only slot 0,
        // the root frame, comes from its binding tag.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private TabPagerBinding4(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        // The base receives the slots in the order 4, 6, 0, 2, 5, 3, so slot 0, the root, becomes
        // one of its fields.
        super(bindingComponent, root, (LinearLayout) mapBindings[4], (TextView) mapBindings[6], (FrameLayout) mapBindings[0], (TabLayout) mapBindings[2], (TextView) mapBindings[5], (RtlViewPager) mapBindings[3]);
        final LinearLayout clContainer = (LinearLayout) mapBindings[1];
        final FrameLayout fmtContainer = (FrameLayout) mapBindings[7];
        this.contentFrame.setTag(null);

        // Stores this binding on the root view for later lookup.
        setRootTag(root);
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
        // Every id is accepted and then discarded.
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
        viewIdMap.put(R.id.cl_container, 1);
        viewIdMap.put(R.id.tab_layout, 2);
        viewIdMap.put(R.id.view_pager, 3);
        viewIdMap.put(R.id.btm_layout, 4);
        viewIdMap.put(R.id.tv_coins, 5);
        viewIdMap.put(R.id.btn_recharge, 6);
        viewIdMap.put(R.id.fmt_container, 7);
    }
}
