package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

import databinding.BindingIds;

public final class ConfirmCancelBinding extends FourTextAltBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public ConfirmCancelBinding(View root, DataBindingComponent bindingComponent) {
        // 5 slots: slot 0 is the LinearLayout root, and slots 1 to 4 come from viewIdMap.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ConfirmCancelBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots are passed in reverse: tv_cancel (4), tv_confirm (3), tv_desc (2), tv_name (1).
        // All are TextViews, so a wrong order still compiles.
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        J();
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void J() {
        synchronized (this) {
            // Marks the single bit used, so l() stays true until d() runs.
            dirtyFlags = 1;
        }
        h0();
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, final Object variable) {
        // No variables are declared, so any id is accepted and ignored.
        return true;
    }

    @Override
    public final boolean e0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    static {
        viewIdMap.put(R.ViewIds.tv_name, 1);
        viewIdMap.put(R.ViewIds.tv_desc, 2);
        viewIdMap.put(R.ViewIds.tv_confirm, 3);
        viewIdMap.put(R.ViewIds.tv_cancel, 4);
    };

}
