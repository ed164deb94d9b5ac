/*
 * Binds a report-confirmation linear layout with seven text views and a nested check row to a
 * data-binding object whose one variable is an action callback. Eight ids map to slots 1 to 8 with
 * the root at 0; the seven text views go to the superclass and the check row stays a local.
 * executeBindings() does not read the callback, so a rebind only clears the flags that
 * invalidateAll() set and changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.ActionCallback;
import com.parau.pro.videochat.R;

public final class ReportConfirmBinding extends TextGridBinding {

    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    static {
        idToIndexMap.put(R.id.tv_belong, 1);
        idToIndexMap.put(R.id.tv_report, 2);
        idToIndexMap.put(R.id.tv_jid, 3);
        idToIndexMap.put(R.id.view_confirm_hint, 4);
        idToIndexMap.put(R.id.view_check, 5);
        idToIndexMap.put(R.id.view_wrong, 6);
        idToIndexMap.put(R.id.view_confirm, 7);
        idToIndexMap.put(R.id.view_ok, 8);
    }

    public long mDirtyFlags = -1L;

    public ReportConfirmBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, idToIndexMap));
    }

    private ReportConfirmBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Superclass order differs from slot order: belong 1, jid 3, report 2, confirm 7, confirm
        // hint 4, ok 8, wrong 6.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[6]);
        // The check row is cast but not kept; slot 5 must be a LinearLayout or this line throws.
        LinearLayout viewCheck = (LinearLayout) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; nothing in this class sets any other bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Applies the pending bindings.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // Reacts to a change of an observed field.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Sets a binding variable by its id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Id 6 stores dataModel without setting a dirty bit or notifying, so hasPendingBindings() is unaffected.
        // Any other id returns false.
        if (6 == variableId) {
            // A value that is not an ActionCallback throws ClassCastException here; null is stored
            // as is.
            mDataModel = (ActionCallback) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Whether any bindings are pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
