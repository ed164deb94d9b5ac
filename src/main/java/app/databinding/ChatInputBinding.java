package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ChatInputBinding extends SearchBarBinding {

    /**
     * Maps each view id to its slot in the array the constructor reads. Slot 0 is the root layout,
     * so the ids start at slot 1.
     */
    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    static {
        idToIndexMap.put(R.id.v_touch, 1);
        idToIndexMap.put(R.id.cl_container, 2);
        idToIndexMap.put(R.id.et_input, 3);
        idToIndexMap.put(R.id.iv_emoji, 4);
        idToIndexMap.put(R.id.ib_send, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before the constructor's invalidateAll()
     * call narrows it.
     */
    public long mDirtyFlags = -1L;

    public ChatInputBinding(View root, DataBindingComponent bindingComponent) {
        // The size 6 is one more than the highest slot (5). Adding a view needs both a map entry
        // and a larger size.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idToIndexMap));
    }

    private ChatInputBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order.
        super(bindingComponent, root, (ConstraintLayout) bindings[2], (EditText) bindings[3],
                (ImageView) bindings[5], (ImageView) bindings[4], (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag here, because onFieldChange and setVariable never set one.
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
