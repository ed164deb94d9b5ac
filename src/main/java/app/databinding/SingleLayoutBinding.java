/*
 * Binds a layout that consists of a single LinearLayout and has no variables. mapBindings gets one
 * slot and no index map, so slot 0 is the root itself, and it is passed to the superclass as the
 * container.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class SingleLayoutBinding
        extends LinearContainerBinding {
    public long dirtyFlags;

    public SingleLayoutBinding(android.view.View target, DataBindingComponent componentBinding) {
        super(componentBinding, target,
                (android.widget.LinearLayout) ViewDataBinding.mapBindings(componentBinding, target, 1,
                        null, null)[0]);
        this.dirtyFlags = -1;

        // Clears the tag that mapBindings used to find the container.
        this.container.setTag(null);

        // setRootTag stores this binding on the root view so the library can find it from there.
        setRootTag(target);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every id and keeps nothing.
        return true;
    }

}
