/*
 * Binds a layout that has a ContentLoadingProgressBar and two ImageViews inside a FrameLayout, and
 * has no values to apply. The constructor maps four slots and hands slots 2, 3 and 1 to
 * ProgressBinding3. It then clears the FrameLayout's tag, stores this binding on the root through
 * setRootTag and calls invalidateAll, so one pass stays pending until executeBindings clears the
 * flags.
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


public final class SendStatusBinding extends ProgressBinding3 {
    /**
     * R.id.sending, R.id.send_failed and R.id.send_sensitive take slots 1, 2 and 3; slot 0 is the
     * FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sending, 1);
        sViewsWithIds.put(R.id.send_failed, 2);
        sViewsWithIds.put(R.id.send_sensitive, 3);
    }

    public SendStatusBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Receives the views already looked up from the layout.
    private SendStatusBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[3], (ContentLoadingProgressBar) bindings[1]);
        // Every bit is set first; invalidateAll() below replaces the value with 1.
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, so executeBindings() only clears the pending flags.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
