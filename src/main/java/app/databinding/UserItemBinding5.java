/*
 * Binds a user item layout of an icon and a name inside a FrameLayout, and gives the container and
 * the name text to its base. There are no variables, so its only state is dirtyFlags: the
 * constructor's invalidateAll sets it to 1 and queues a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.parau.pro.videochat.R;

public final class UserItemBinding5 extends FrameTextBaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // icon fills slot 1 and user_name fills slot 2. Slot 0 is the FrameLayout container.
        VIEW_IDS.put(R.id.icon, 1);
        VIEW_IDS.put(R.id.user_name, 2);
    }

    public UserItemBinding5(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private UserItemBinding5(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Only slots 0 and 2 are passed to the base.
        super(bindingComponent, root, (FrameLayout) bindings[0], (TextView) bindings[2]);
        ImageView icon = (ImageView) bindings[1];
        container.setTag(null);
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
        // Accepts any id and stores nothing.
        return true;
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
