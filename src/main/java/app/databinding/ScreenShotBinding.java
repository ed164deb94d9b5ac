/*
 * Binds a layout with a screenshot image and a support text, passing the text and the root
 * ConstraintLayout to ConstraintTextBinding, with the root view first and the component last. No
 * variables are bound. A dirty flag under the object's monitor marks a pending rebind:
 * invalidateAll() in the constructor sets it and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ScreenShotBinding extends ConstraintTextBinding  {

    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.iv_screen_shot, 1);
        viewIdIndexes.put(R.id.tv_support, 2);
    }

    public long dirtyFlags = -1L;

    public ScreenShotBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots are needed: the root at index 0, iv_screen_shot at 1 and tv_support at 2.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
    }

    // The layout's views are mapped once and shared between the base binding and this constructor.
    private ScreenShotBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (TextView) bindings[2],
               (ConstraintLayout) bindings[0], bindingComponent

                );
        // constraint is a field of ConstraintTextBinding. Its tag is cleared before setRootTag
        // records this binding on the root.
        this.constraint.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty flag under the lock but calls requestRebind() only after releasing it.
     */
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
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resets the flag only and updates no view, so hasPendingBindings() then returns
            // false.
            dirtyFlags = 0;
        }
    }

}
