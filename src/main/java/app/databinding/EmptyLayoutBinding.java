package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.BindingIds;

/**
 * A layout with only a root ConstraintLayout and no views with ids.
 */
public final class EmptyLayoutBinding extends SimpleBinding {
    public long mDirtyFlags;

    @Override
    public boolean e0(int index, int fieldId, Object obj) {
        return false;
    }

    @Override
    public boolean k0(int index, Object obj) {
        return true;
    }

    public EmptyLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // One slot and no id map, so mapBindings fills only slot 0 with the root.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    // Receives the views already looked up from the layout.
    private EmptyLayoutBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // No views are passed, so the base receives only the root and the component.
        super(root, bindingComponent);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        J();
    }

    @Override
    public void d() {
        // With no bound views, clearing the flags is the whole update.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void J() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        h0();
    }

    @Override
    public boolean l() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
