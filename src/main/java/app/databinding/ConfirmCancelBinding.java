/*
 * Binds a layout with a LinearLayout root and four TextViews (tv_name, tv_desc, tv_confirm,
 * tv_cancel) that mapBindings places in slots 1 to 4 from viewIdMap. The constructor passes them
 * to the FourTextAltBinding superclass. No data is bound: setVariable() ignores its value and
 * onFieldChange() returns false. The dirty flag only records whether a pass requested through
 * invalidateAll() has run yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class ConfirmCancelBinding extends FourTextAltBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public ConfirmCancelBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots: the root at 0, which has no viewIdMap entry and is found by its tag, plus
        // the four ids below.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ConfirmCancelBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The superclass receives slot 4 (tv_cancel) first and slot 1 (tv_name) last. All four
        // share one type, so a swapped argument would still compile but bind the wrong views.
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is read from data, so zeroing the flag is the whole pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the single bit used, so hasPendingBindings() stays true until executeBindings() runs.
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
        viewIdMap.put(R.id.tv_name, 1);
        viewIdMap.put(R.id.tv_desc, 2);
        viewIdMap.put(R.id.tv_confirm, 3);
        viewIdMap.put(R.id.tv_cancel, 4);
    };

}
