package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ProgressBinding extends SingleTextBinding3  {

    /**
     * Slot 0 is the root; the two ids take slots 1 and 2, so mapBindings gets 3.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.ViewIds.progress_bar, 1);
        viewIdIndexes.put(R.ViewIds.tv_progress, 2);
    }

    public long dirtyFlags = -1L;

    public ProgressBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
    }

    // The layout's views are mapped once and shared between the base binding and this constructor.
    private ProgressBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base takes just the text view from slot 2; the cast must match that view's type or
        // construction throws ClassCastException.
        super(bindingComponent, root, (TextView) bindings[2]

                );
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(bindingtags.TagKeys.dataBinding, this);
        J();
    }

    /**
     * Sets the flag to 1 under the lock and calls h0() outside it.
     */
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
