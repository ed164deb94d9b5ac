/*
 * Binds a layout of a title, a completed text and an incomplete text inside a ConstraintLayout,
 * and passes the three TextViews to its base. With no variables it keeps only dirtyFlags:
 * invalidateAll sets it to 1 and queues a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.parau.pro.videochat.R;

public final class TaskProgressBinding extends TitleStatsBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Three ids fill slots 1 to 3 and slot 0 is the root ConstraintLayout, so four slots are
        // mapped.
        VIEW_IDS.put(R.id.tv_title, 1);
        VIEW_IDS.put(R.id.tv_completed, 2);
        VIEW_IDS.put(R.id.tv_incomplete, 3);
    }

    public TaskProgressBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private TaskProgressBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots reach the base in the order 2, 3, 1: completed, incomplete, then title.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
            }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing.
        return true;
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
