package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingtags.TagKeys;
import com.parau.pro.videochat.R;

public final class ChatContentBinding extends BaseBinding {

    /**
     * Only one view is mapped. Slot 0 is the root FrameLayout.
     */
    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    static {
        idToIndexMap.put(R.id.chat_content, 1);
    }

    public long mDirtyFlags = -1L;

    public ChatContentBinding(View root, DataBindingComponent bindingComponent) {
        // The size 2 is the highest slot (1) plus one.
        this(root, bindingComponent, ViewDataBinding.W(bindingComponent, root, 2, null, idToIndexMap));
    }

    private ChatContentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        // Read only as a local, so nothing else in this class reaches this view later.
        FrameLayout chatContent = (FrameLayout) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(TagKeys.dataBinding, this);
        J();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void J() {
        synchronized (this) {
            // 0x1 is the only flag, because e0 and k0 never set one.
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
