package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ParentBinding extends BaseBinding  {

    /**
     * One id at slot 1 with the root at slot 0, so mapBindings gets 2.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.ViewIds.parent, 1);
    }

    /**
     * Starts with every bit set; J() in the constructor sets it to 1 and d() clears it.
     */
    public long dirtyFlags = -1L;

    public ParentBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndexes));
    }

    // The layout's views are mapped once before the base binding is built.
    private ParentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base takes no views, so the mapped array is only used to clear the root's tag.
        super(bindingComponent, root
                );
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(bindingtags.TagKeys.dataBinding, this);
        J();
    }

    @Override
    public final void J() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        h0();
    }

    @Override
    public final boolean l() {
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
    public final boolean e0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
