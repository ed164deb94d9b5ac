/*
 * Binds a dialog layout whose FrameLayout root holds an OK text and a second text, passing both to
 * TextPairBinding2; since no variables are stored, bindings are pending only until executeBindings
 * runs after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ConfirmDialogBinding10 extends TextPairBinding2 {
    public static final SparseIntArray sIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        // Slots in the mapBindings array: btn_ok goes to slot 1 and btn_not to slot 2, with slot 0
        // being the root.
        sIdMap.put(R.id.btn_ok, 1);
        sIdMap.put(R.id.btn_not, 2);
    }

    public ConfirmDialogBinding10(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sIdMap));
    }

    private ConfirmDialogBinding10(View view, DataBindingComponent dataBindingComponent, Object[] mapBindings) {
        // The base receives btn_not (slot 2) before btn_ok (slot 1); swapping these would bind
        // each text field to the other button.
        super(dataBindingComponent, view, (TextView) mapBindings[2], (TextView) mapBindings[1]);

        ((FrameLayout) mapBindings[0]).setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Sets bit 1, so hasPendingBindings reports true until the first executeBindings clears
        // it.
        invalidateAll();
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
