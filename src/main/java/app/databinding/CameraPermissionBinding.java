/*
 * Binds a camera permission layout by mapping its six id-bearing views into one array once and
 * handing some of them to the ButtonLayoutBinding2 constructor. There are no variables or
 * expressions, so the class tracks one dirty flag. invalidateAll() sets the flag to 1 and requests
 * a rebind, executeBindings() clears it, and hasPendingBindings() reports whether it is non-zero.
 * All three touch the flag under the object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLinearLayout;
import com.parau.pro.videochat.R;

public final class CameraPermissionBinding extends ButtonLayoutBinding2  {

    /**
     * Maps each view id to its index in the array from mapBindings, where index 0 is kept for the
     * root.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.head_bg, 1);
        viewIdIndexes.put(R.id.bg, 2);
        viewIdIndexes.put(R.id.camera_permission_des, 3);
        viewIdIndexes.put(R.id.camera_permission_sub_des, 4);
        viewIdIndexes.put(R.id.camera_permission_btn, 5);
        viewIdIndexes.put(R.id.camera_permission_close_btn, 6);
    }

    public long dirtyFlags = -1L;

    public CameraPermissionBinding(View root, DataBindingComponent bindingComponent) {
        // Seven slots are needed: index 0 for the root and 1 to 6 for the ids put in
        // viewIdIndexes. A view missing from the layout leaves its slot null.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndexes));
    }

    // The layout's views are mapped once and shared between the base binding and this constructor.
    private CameraPermissionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (BasicButtonLinearLayout) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[4],
               (ImageView) bindings[1]

                );
        this.linearBase.setTag(null);

        // Stores this binding on the root view under the data binding tag, so
        // DataBindingUtil.getBinding(root) can return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        // Runs after the synchronized block ends, so scheduling the rebind does not hold this
        // object's lock.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set; in this class only executeBindings() resets it to 0.
     */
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
        // Returns false, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
