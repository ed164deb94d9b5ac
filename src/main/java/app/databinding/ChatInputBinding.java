package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingtags.TagKeys;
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
     * Starts with every bit set, so l() reports pending work even before the constructor's J()
     * call narrows it.
     */
    public long mDirtyFlags = -1L;

    public ChatInputBinding(View root, DataBindingComponent bindingComponent) {
        // The size 6 is one more than the highest slot (5). Adding a view needs both a map entry
        // and a larger size.
        this(root, bindingComponent, ViewDataBinding.W(bindingComponent, root, 6, null, idToIndexMap));
    }

    private ChatInputBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order.
        super(bindingComponent, root, (ConstraintLayout) bindings[2], (EditText) bindings[3],
                (ImageView) bindings[5], (ImageView) bindings[4], (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(TagKeys.dataBinding, this);
        J();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void J() {
        synchronized (this) {
            // 0x1 is the only flag here, because e0 and k0 never set one.
            mDirtyFlags = 0x1L;
        }
        h0();
    }

    // Applies the pending bindings.
    @Override
    public final void d() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // Reacts to a change of an observed field.
    @Override
    public final boolean e0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    // Sets a binding variable by its id.
    @Override
    public final boolean k0(int variableId, Object variable) {
        return true;
    }

    // Whether any bindings are pending.
    @Override
    public final boolean l() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
