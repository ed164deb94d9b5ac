/*
 * Binds a layout of a LinearLayout container holding a confirm button. It has no variables, so its
 * rebind pass only clears the dirty flag that the constructor's invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ConfirmBinding extends LinearBaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // confirm goes to slot 1. Slot 0 is the LinearLayout, which is passed to the base as
        // container.
        VIEW_IDS.put(R.id.confirm, 1);
    }

    public ConfirmBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots are mapped: the container and the confirm button.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private ConfirmBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        Button confirm = (Button) bindings[1];
        container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after the field initializer has set dirtyFlags to all ones, so it leaves the flag
        // at 1 and queues a rebind.
        this.invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Clearing the flag is the whole pass, and afterwards hasPendingBindings returns
                // false.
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
        // Any variable id is reported as accepted, and nothing is stored.
        return true;
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
