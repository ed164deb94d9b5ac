/*
 * Binds a list layout with a touch view, a container, a RecyclerView and a coins TextView, passing
 * the RecyclerView, TextView and touch view to ListBinding. The container and root are read into
 * locals. No variables are bound, so each rebind only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.parau.pro.videochat.R;

public final class CoinsListBinding extends ListBinding  {

    /**
     * Slots 1 to 4 here plus slot 0 for the root give the size 5 passed to mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.v_touch, 1);
        viewIds.put(R.id.ll_container, 2);
        viewIds.put(R.id.recycle_view, 3);
        viewIds.put(R.id.tv_coins, 4);
    }

    /**
     * -1 marks every bit pending from construction; invalidateAll in the constructor sets it to 1,
     * and executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    public CoinsListBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private CoinsListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3], (TextView) bindings[4], (View) bindings[1]);

        LinearLayout llContainer = (LinearLayout) bindings[2];
        LinearLayout rootView = (LinearLayout) bindings[0];

        // Clears the layout tag that mapBindings matched on.
        rootView.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets flag 1 and calls requestRebind. executeBindings clears it with nothing to write.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int index, Object handler) {
        // Accepts any index and ignores handler.
        return true;
    }
}
