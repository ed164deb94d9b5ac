/*
 * Binds a dialog layout of a title, a top line, confirm and cancel texts and a middle divider, and
 * hands the mapped views to its base binding. There are no variables or observables, so
 * invalidateAll sets the flag to 1, requestRebind queues a pass, and executeBindings just zeroes
 * the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class DialogButtonsBinding3 extends TitleBaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Six ids fill slots 1 to 6 and slot 0 is the root ConstraintLayout, which is why
        // mapBindings is asked for seven slots.
        VIEW_IDS.put(R.id.btn_parent, 1);
        VIEW_IDS.put(R.id.confirm, 2);
        VIEW_IDS.put(R.id.middle_line, 3);
        VIEW_IDS.put(R.id.cancel, 4);
        VIEW_IDS.put(com.parau.pro.videochat.R.id.title, 5);
        VIEW_IDS.put(R.id.top_line, 6);
    }

    public DialogButtonsBinding3(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private DialogButtonsBinding3(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The argument order differs from the slot order: cancel (slot 4) comes first, then
        // confirm (2), the middle line (3), the title (5) and the top line (6).
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[2], (View) bindings[3],
                (TextView) bindings[5], (View) bindings[6]);
        LinearLayout btnParent = (LinearLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets dirtyFlags from its all-ones initial value to 1 and queues the first rebind.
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
        // Accepts every id without storing it.
        return true;
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
