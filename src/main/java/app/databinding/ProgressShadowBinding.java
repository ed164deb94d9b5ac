/*
 * Binds a progress overlay made of a shadow view and a progress text inside a root frame. The
 * constructor maps three slots, clears the root's inflation tag, stores this binding on the root
 * and invalidates with bit 1. There are no variables, so setVariable returns true for any id and
 * executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ProgressShadowBinding extends DividerTextBinding  {

    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        // Slot 1 is the shadow and slot 2 the progress text, passed to the superclass in that
        // order.
        viewIndexMap.put(R.id.shadow, 1);
        viewIndexMap.put(R.id.tv_progress, 2);
    }

    public long mDirtyFlags = -1L;

    public ProgressShadowBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    private ProgressShadowBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
            super(bindingComponent, root, (View) bindings[1], (TextView) bindings[2]);
            FrameLayout rootView = (FrameLayout) bindings[0];
        rootView.setTag(null);
        // Stores this binding on the root so the root view maps back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                return mDirtyFlags != 0;
            }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone marks the full invalidation, which executeBindings clears without
                // touching a view.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
