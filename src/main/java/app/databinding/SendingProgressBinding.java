/*
 * Binds a layout holding a single content loading progress bar with no bound data: the constructor
 * finds the bar by id, hands it to the parent and schedules a pass that only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class SendingProgressBinding extends SingleViewBinding {
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    // maps each bound view id to its index in the bindings array
    static {
        sViewIdMap.put(R.id.sending, 1);
    }

    public SendingProgressBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots: slot 1 holds the progress bar from the id map, and slot 0 holds the
        // FrameLayout root.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIdMap));
    }

    private SendingProgressBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ContentLoadingProgressBar) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);

        // Called last, so the pending flag is set only after every view is mapped and tagged.
        invalidateAll();

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, and nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

}
