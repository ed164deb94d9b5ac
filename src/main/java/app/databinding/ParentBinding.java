/*
 * Binds a layout whose only id-bearing view is R.id.parent, with no variables and nothing bound.
 * It hands no views to BaseBinding, only the component and the root. A dirty flag guarded by the
 * object's monitor records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ParentBinding extends BaseBinding  {

    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.parent, 1);
    }

    /**
     * Starts with every bit set; invalidateAll() in the constructor sets it to 1 and executeBindings() clears it.
     */
    public long dirtyFlags = -1L;

    public ParentBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots are needed: the root at index 0 and R.id.parent at index 1.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndexes));
    }

    // The layout's views are mapped once before the base binding is built.
    private ParentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                );
        ((ConstraintLayout) bindings[0]).setTag(null);

        // setRootTag, from ViewDataBinding, ties the root view to this binding so the binding can
        // be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        requestRebind();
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag without touching any view, which ends the pending state reported by
            // hasPendingBindings().
            dirtyFlags = 0;
        }
    }

}
