/*
 * Binds a layout whose FrameLayout root holds a ContentLoadingProgressBar (sending) and an
 * ImageView (send_failed), found in slots 1 and 2 through viewIdMap. Only the progress bar goes to
 * the ProgressBarBinding2 superclass. Nothing is bound from data. The dirty flag set by
 * invalidateAll() and cleared by executeBindings() only records whether a requested pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class SendingStateBinding extends ProgressBarBinding2 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public SendingStateBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots: the root at 0, located by its tag since it has no viewIdMap entry, then the
        // two ids below.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private SendingStateBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ContentLoadingProgressBar) bindings[1]);
        ImageView sendFailed = (ImageView) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
            // The flags are read under the same lock that invalidateAll() and executeBindings() use, so a caller on another
            // thread sees a consistent value.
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
        viewIdMap.put(R.id.sending, 1);
        viewIdMap.put(R.id.send_failed, 2);
    };

}
