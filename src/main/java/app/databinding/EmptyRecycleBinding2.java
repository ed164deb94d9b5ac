/*
 * Binds a layout of an empty-data view, a swipe refresh layout and a recycler view inside a root
 * frame layout, and passes the empty view and the recycler view to EmptyListBinding2. No view
 * takes a bound value, so the dirty flags only drive hasPendingBindings(), which reports true from
 * construction until executeBindings() zeroes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvavan.chat.ui.widgets.EmptyDataView;
import com.parau.pro.videochat.R;

public final class EmptyRecycleBinding2 extends EmptyListBinding2 {
    /**
     * Slots 1 to 3 hold the empty view, the refresh layout and the recycler view, and slot 0 holds
     * the root frame layout.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.empty_view, 1);
        viewIds.put(R.id.srl, 2);
        viewIds.put(R.id.recycle_view, 3);
    }

    public EmptyRecycleBinding2(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Size 4 is the three mapped ids plus the root slot.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private EmptyRecycleBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (EmptyDataView) bindings[1], (RecyclerView) bindings[3]);
        // views the parent binding does not keep are still type-checked
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and queues a pass, and that pass only resets the flags.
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
        // Every variable id is reported as set, and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever leads to a rebind here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
