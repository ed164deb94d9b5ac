/*
 * Binds a pager layout of an RtlViewPager and a ViewPagerIndicator inside a FrameLayout, and
 * passes both to its base. It has no variables: invalidateAll in the constructor sets dirtyFlags
 * to 1 and queues a rebind, and executeBindings only resets it, so hasPendingBindings turns false
 * after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.lorvavan.chat.module.chat.footer.gift.ViewPagerIndicator;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;
import com.parau.pro.videochat.R;

public final class ViewPagerBinding extends PagerBaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // view_pager goes to slot 1 and indicator_line to slot 2. Slot 0 is the root FrameLayout.
        VIEW_IDS.put(R.id.view_pager, 1);
        VIEW_IDS.put(R.id.indicator_line, 2);
    }

    public ViewPagerBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private ViewPagerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base receives the indicator (slot 2) before the pager (slot 1).
        super(bindingComponent, root, (ViewPagerIndicator) bindings[2], (RtlViewPager) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
            }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is accepted and nothing is stored.
        return true;
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
