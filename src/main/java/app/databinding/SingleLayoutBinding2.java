/*
 * Binds a layout whose only view is its root ConstraintLayout to ConstraintContainerBinding.
 * mapBindings runs with a single slot and no id map, and its result goes straight to the
 * superclass. With no variables, executeBindings only clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SingleLayoutBinding2 extends ConstraintContainerBinding {
    public long dirtyFlags = -1L;

    public SingleLayoutBinding2(View root, DataBindingComponent bindingComponent) {
        // Slot 0 of the one-element array is the root layout; passing null for both maps means no
        // other views are looked up.
        super(bindingComponent, root, (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // Clears the root layout's binding tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets one pending bit, which executeBindings clears.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int bindingIndicesbindingIndex, Object ni, int fieldId) {
        switch (bindingIndicesbindingIndex) {
            default:
                return false;
        }
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing it.
        return true;
    }
}
