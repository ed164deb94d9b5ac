/*
 * Binds a layout of two frame containers that declares no variables: mapBindings fills three
 * slots, the two framed views go to the parent constructor, and the root is tagged with this
 * binding. Rebinding just clears dirtyFlags, so nothing in the views changes after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class FragmentContainerBinding extends BaseItemBinding  {


    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // fragment_container takes slot 1 and fragment_connect slot 2; the root fills slot 0,
        // giving the array size 3.
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.fragment_connect, 2);
    }

    public long dirtyFlags = -1L;

    public FragmentContainerBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentContainerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 is passed before slot 1, so fragment_connect reaches the parent's first
        // FrameLayout parameter.
        super(bindingComponent, root
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int localFieldIndex) {
        // No observable fields exist, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        return true;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
