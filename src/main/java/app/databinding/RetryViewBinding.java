/*
 * Binds a FrameLayout with three text views (tv_desc, view_retry and view_skip) and hands them to
 * the superclass in slot order 1, 2, 3. The binding has no variables or observed fields. Its
 * single dirty bit only tracks whether the pass requested by invalidateAll has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.parau.pro.videochat.R;

public final class RetryViewBinding extends ThreeTextBinding5 {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow this id order, and slot 0 is the root.
        sViewsWithIds.put(R.id.tv_desc, 1);
        sViewsWithIds.put(R.id.view_retry, 2);
        sViewsWithIds.put(R.id.view_skip, 3);
    }

    public RetryViewBinding(View _root, DataBindingComponent bindingComponent) {
        this(_root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, _root, 4,
                null, sViewsWithIds));
    }

    private RetryViewBinding(View _root, DataBindingComponent bindingComponent, Object[] boundViews) {
        super(bindingComponent, _root, (TextView) boundViews[1], (TextView) boundViews[2],
                (TextView) boundViews[3]);
        ((FrameLayout) boundViews[0]).setTag(null);
        // Tags the root view with this binding.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 makes hasPendingBindings return true until executeBindings clears it, and
                // requestRebind schedules that pass.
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
        // Nothing is observed, so every field change is refused.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
