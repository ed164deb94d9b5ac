/*
 * Binds a layout of a title, a left and a right text view with no bound data; the constructor maps
 * the three views through the id map, passes them to the parent and schedules a pass that only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ThreeTextBinding2 extends ThreeTextBinding {
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    // maps each bound view id to its index in the bindings array
    static {
        sViewIdMap.put(R.id.tv_title, 1);
        sViewIdMap.put(R.id.tv_right, 2);
        sViewIdMap.put(R.id.tv_left, 3);
    }

    public ThreeTextBinding2(View root, DataBindingComponent bindingComponent) {
        // Four slots: slots 1 to 3 come from the id map, and slot 0 holds the FrameLayout root.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIdMap));
    }

    private ThreeTextBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Passes the views in reverse slot order (left, right, then title), so any change to the
        // id map must keep these indices in step.
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);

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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

}
