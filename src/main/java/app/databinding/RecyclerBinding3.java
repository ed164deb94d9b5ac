/*
 * Binds a layout whose root is itself a RecyclerView, with one slot, no id map and no variables.
 * The constructor passes the list to the parent, clears its tag, tags the root with this binding
 * and requests a pass that only resets the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding3 extends RecyclerBinding2 {

    /**
     * -1 keeps a pass pending from creation.
     */
    public long mDirtyFlags = -1L;

    public RecyclerBinding3(View root, DataBindingComponent bindingComponent) {
        // With a null id map, only slot 0, the root found by its tag, is filled.
        super(bindingComponent, root, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // The root's layout tag is cleared once it has been used for mapping.
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so the pass only clears the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is accepted without storing anything.
        return true;
    }
}
