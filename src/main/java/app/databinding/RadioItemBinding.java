/*
 * Binds a radio item layout: a FrameLayout root holding a name TextView and a RadioButton, both
 * handed to RadioTextBinding. No values are bound. invalidateAll marks the layout dirty,
 * executeBindings clears the mark, and setVariable accepts every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class RadioItemBinding extends RadioTextBinding {

    /**
     * tv_name and radio take slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.radio, 2);
    }


    public long mDirtyFlags = -1L;

    public RadioItemBinding(View root, DataBindingComponent bindingComponent) {
        // Size 3 is the root slot plus the two id'd slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RadioButton (slot 2) comes before the name TextView (slot 1) in the parent's
        // parameters.
        super(bindingComponent, root, (RadioButton) bindings[2], (TextView) bindings[1]);

        final FrameLayout element0 = (FrameLayout) bindings[0];
        // Clears the binding tag that mapBindings read on the root.
        element0.setTag(null);

        // setRootTag stores this binding on the root view so it can be fetched from that view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
