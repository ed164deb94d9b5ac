/*
 * Binds a FrameLayout holding one TextView with id tv and passes it to the superclass. With no
 * variables or observed fields, invalidateAll only sets one dirty bit and schedules a pass, and
 * executeBindings just clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.parau.pro.videochat.R;

public final class SingleTextBinding4 extends SingleViewBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Two slots: the root at 0 and the text view at 1.
        sViewsWithIds.put(R.id.tv, 1);
    }

    public SingleTextBinding4(View _root, DataBindingComponent bindingComponent) {
        this(_root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, _root, 2,
                null, sViewsWithIds));
    }

    private SingleTextBinding4(View _root, DataBindingComponent bindingComponent, Object[] boundViews) {
        super(bindingComponent, _root, (TextView) boundViews[1]);
        ((FrameLayout) boundViews[0]).setTag(null);
        // Makes this binding reachable from its root view.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only state: it is set here, read by hasPendingBindings and cleared
                // by executeBindings.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever taken.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
