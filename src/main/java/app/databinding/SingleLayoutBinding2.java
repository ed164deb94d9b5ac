package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout whose only view is the root ConstraintLayout. It has no variables.
 */
public final class SingleLayoutBinding2 extends ActivityContainerBinding   {
    public long dirtyFlags = -1L;

    public SingleLayoutBinding2(View root, DataBindingComponent bindingComponent) {
        // One slot with no includes and no id map, so index 0 is the root. The cast fails if the
        // root is not a ConstraintLayout.
        super(bindingComponent, root, (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.rootLayout.setTag(null);
        root.setTag(BindingTags.TagKeys.dataBinding, this);
        J();
    }
    @Override
    public final void J() {
        synchronized(this) {
            // 0x1 is the only bit this binding uses.
            dirtyFlags = 0x1L;
        }
        h0();
    }
    @Override
    public final boolean l() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean e0(int bindingIndicesbindingIndex, int fieldId, Object ni) {
        switch (bindingIndicesbindingIndex) {
            default:
                return false;
        }
    }
    @Override
    public final void d() {
        synchronized(this) {
            // With nothing to bind, a pass only clears the flags.
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean k0(int variableId, Object variable) {
        return true;
    }
}
