package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.parau.pro.videochat.R;

public final class TitleHintBinding extends FlexTagsBinding {

    /**
     * Maps each view id to its slot. Slot 0 is the root LinearLayout, which has no entry.
     */
    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    static {
        idToIndexMap.put(R.id.tv_title, 1);
        idToIndexMap.put(R.id.tv_count, 2);
        idToIndexMap.put(R.id.tv_hint, 3);
        idToIndexMap.put(R.id.fbl, 4);
    }

    /**
     * All bits set, so hasPendingBindings() is true until invalidateAll() narrows the flags.
     */
    public long mDirtyFlags = -1L;

    public TitleHintBinding(View root, DataBindingComponent bindingComponent) {
        // The size 5 is the highest slot (4) plus one.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idToIndexMap));
    }

    private TitleHintBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots are passed as 4, 2, 3, 1 to match the parent's parameter order.
        super(bindingComponent, root, (FlexboxLayout) bindings[4], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll() runs last so the flag is set only after all views are assigned.
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return true;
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
