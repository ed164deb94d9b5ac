/*
 * Binds a row layout with a leading icon, two texts and a trailing icon by mapping its views once
 * and passing three of them to the ImageTwoTextBinding constructor. The class has no variables. A
 * dirty flag guarded by the object's monitor records whether a rebind is pending: invalidateAll()
 * sets it and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class IconTextRowBinding extends ImageTwoTextBinding  {

    /**
     * Ids take indexes 1 to 4. Index 0 holds the root, which is cast to LinearLayout in the
     * private constructor.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.iv_icon, 1);
        viewIdIndexes.put(R.id.tv_left, 2);
        viewIdIndexes.put(R.id.tv_right, 3);
        viewIdIndexes.put(R.id.iv_right, 4);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() returns true even before the constructor's invalidateAll() call sets
     * it to 1.
     */
    public long dirtyFlags = -1L;

    public IconTextRowBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots are needed: the root plus the four ids above, so iv_right at index 4 is the
        // last one.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
    }

    // The layout's views are mapped once and shared between the base binding and this constructor.
    private IconTextRowBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]

                );
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        // Scheduled only after the lock is released.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag changes; no view is written.
            dirtyFlags = 0;
        }
    }

}
