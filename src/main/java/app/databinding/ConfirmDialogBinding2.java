/*
 * Hands the two buttons of a dialog, ok and not, to the superclass and binds no data to them.
 * invalidateAll sets one dirty bit and executeBindings clears it, so hasPendingBindings turns
 * false after the first pass. setVariable accepts any id and changes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ConfirmDialogBinding2
        extends TextPairBinding2 {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // The ok button is slot 1 and the other button is slot 2; the constructor passes them to
        // the superclass in the order 2, then 1.
        viewIndexes.put(R.id.btn_ok, 1);
        viewIndexes.put(R.id.btn_not, 2);
    }

    public long dirtyFlags;

    public ConfirmDialogBinding2(android.view.View target, DataBindingComponent componentBinding) {
        this(target, componentBinding, ViewDataBinding.mapBindings(componentBinding, target, 3, null, viewIndexes));
    }

    private ConfirmDialogBinding2(View target, DataBindingComponent componentBinding, Object[] bindings) {
        super(componentBinding, target, (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1;

        ((FrameLayout) bindings[0]).setTag(null);

        target.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The root now carries this binding, and the first, empty pass is queued.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, so callers cannot tell a known variable from an unknown one.
        return true;
    }

}
