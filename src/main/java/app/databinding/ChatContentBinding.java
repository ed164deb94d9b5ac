package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, idToIndexMap));
    }

    private ChatContentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        // Read only as a local, so nothing else in this class reaches this view later.
        FrameLayout chatContent = (FrameLayout) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, because onFieldChange and setVariable never set one.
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
