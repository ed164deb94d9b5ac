/*
 * Binds a dialog layout with a title, body and action row. The constructor maps the inflated views
 * into a slot array by id, hands four of them to the parent, tags the root, then marks everything
 * dirty. The layout carries no bound expressions, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class AlertDialogBinding extends FrameTextBinding3 {

    /**
     * Maps each view id to its slot in the array filled by mapBindings; slot 0 is the tagged root
     * FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.parau.pro.videochat.R.id.title, 1);
        sViewsWithIds.put(R.id.body, 2);
        sViewsWithIds.put(R.id.ll_action, 3);
        sViewsWithIds.put(R.id.btn_negative, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.btn_positive, 6);
        sViewsWithIds.put(R.id.login, 7);
    }

    public long mDirtyFlags = -1L;

    public AlertDialogBinding(View root, DataBindingComponent bindingComponent) {
        // Eight slots: the root plus the seven ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private AlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (FrameLayout) bindings[5], (TextView) bindings[1],
                (FrameLayout) bindings[7]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Tagging the root with this object lets the data-binding library find the binding again
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty bit this binding uses.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, since no variable is handled here.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views depend on data, so clearing the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
