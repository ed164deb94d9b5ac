/*
 * Binds a layout with a ConstraintLayout root, four TextViews and a Space, found in slots 1 to 5
 * through viewIdMap. The four TextViews go to the FourTextBinding2 superclass. No data is bound:
 * setVariable() ignores its value and onFieldChange() returns false. invalidateAll() sets the
 * single dirty bit and schedules a pass, and executeBindings() clears it. hasPendingBindings() is
 * therefore true only between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class ConfirmDialogBinding11 extends FourTextBinding2 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public ConfirmDialogBinding11(View root, DataBindingComponent bindingComponent) {
        // Six slots: the root at 0, located by its tag and not in viewIdMap, plus the five ids
        // below.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private ConfirmDialogBinding11(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The order is slot 3 (confirm_button), 1 (tv_1), 2 (tv_2), then 4 (tv_child). Every
        // argument is a TextView, so a misordering compiles but wires the wrong field.
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[4]);
        Space spaceBottom = (Space) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only nonzero value this class writes.
            dirtyFlags = 1;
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
    public final boolean setVariable(int variableId, final Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdMap.put(R.id.tv_1, 1);
        viewIdMap.put(R.id.tv_2, 2);
        viewIdMap.put(R.id.confirm_button, 3);
        viewIdMap.put(R.id.tv_child, 4);
        viewIdMap.put(R.id.space_bottom, 5);
    };

}
