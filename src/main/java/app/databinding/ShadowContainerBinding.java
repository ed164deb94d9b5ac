/*
 * Binds a FrameLayout holding a shadow view and an inner container, and passes both to the base
 * class. It has no variables and observes no fields, so its binding cycle only sets a pending bit
 * in invalidateAll and clears it in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class ShadowContainerBinding extends FrameViewBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        // Two ids take slots 1 and 2 after the root at 0, so the array size is 3.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.shadow, 1);
        viewIdMap.put(R.id.container, 2);
    }

    public ShadowContainerBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private ShadowContainerBinding(View view, DataBindingComponent bindingComponent, Object[] os) {
        // Slot 2, the container, is passed before slot 1, the shadow, to match the base
        // constructor's order.
        super(bindingComponent, view, (FrameLayout) os[2], (View) os[1]);
        ((FrameLayout) os[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit, cleared by executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int id1) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int applyFlag, Object object) {
        // Every id is reported as set and the value is ignored.
        return true;
    }
}
