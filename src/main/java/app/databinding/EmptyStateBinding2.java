/*
 * Binds an empty-state layout of an image, a text view and a constraint layout inside a root frame
 * layout, and passes the image, the root frame and the text to FrameTextBinding4. The constructor
 * maps ids to slots, clears container's tag, registers itself on the root and queues a first pass.
 * That pass only resets the dirty flags, because no view takes a bound value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class EmptyStateBinding2 extends FrameTextBinding4 {
    public static final SparseIntArray viewIds;
    /**
     * Set to -1 so a pending binding is reported from construction.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.no_data, 1);
        viewIds.put(R.id.iv_empty, 2);
        viewIds.put(R.id.tv_empty, 3);
    }

    public EmptyStateBinding2(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Four slots: the root frame (0) and the three mapped ids (1 to 3).
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private EmptyStateBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (FrameLayout) bindings[0], (TextView) bindings[3]);
        // views the parent binding does not keep are still type-checked
        ConstraintLayout noData = (ConstraintLayout) bindings[1];
        // container belongs to the parent, and the super call above has already filled it.
        container.setTag(null);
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
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any variable id is accepted, and nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flags, since no bound value has to be written to a view.
            this.dirtyFlags = 0;
        }
    }
}
