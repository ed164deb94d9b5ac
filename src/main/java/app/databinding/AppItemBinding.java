/*
 * Binds an item layout of an icon and a name label, maps three views into the fields of its base
 * binding, then marks itself for one rebind. There are no variables or observable fields, so each
 * rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class AppItemBinding extends AvatarBaseBinding {

    /**
     * Maps each layout id to a slot: app_icon to slot 1, which is cast to RoundedImageView, and
     * app_name to slot 2, which is cast to TextView. Slot 0 holds the ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.app_icon, 1);
        VIEW_IDS.put(R.id.app_name, 2);
    }

    public AppItemBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings returns a three-slot array with one slot per bound view, and the private
        // constructor unpacks it.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private AppItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (TextView) bindings[2], (ConstraintLayout) bindings[0], (RoundedImageView) bindings[1],
                bindingComponent);
        rootLayout.setTag(null);
        // Tagging the root with this binding lets the library find the binding again from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The field initializer has already set dirtyFlags to all ones. invalidateAll replaces
        // that with 1 and schedules a rebind.
        this.invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // No value comes from variables, so the pass only zeroes the flags, which makes
                // hasPendingBindings false.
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
        // Accepts any variable id and reports success without storing the value.
        return true;
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
