/*
 * Binds a layout holding a FrameLayout container, an ImageView and a description TextView, and
 * applies no values. The constructor maps four slots and gives slots 0, 2 and 3 to
 * FrameItemBinding, whose constructor takes the root view first and the binding component last. It
 * then clears the container's tag, tags the root and calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class ResultStateBinding extends FrameItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // R.id.no_data, R.id.failed_icon and R.id.result_desc fill slots 1, 2 and 3; slot 0 is the
        // FrameLayout passed on as flContainer.
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.no_data, 1);
        sViewsWithIds.put(R.id.failed_icon, 2);
        sViewsWithIds.put(R.id.result_desc, 3);
    }

    public ResultStateBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Receives the views already looked up from the layout.
    private ResultStateBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (FrameLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[3], bindingComponent);
        this.mDirtyFlags = -1L;
        // Clears the container's tag once it has been mapped, leaving only the binding tag that
        // setRootTag() puts on the root.
        this.flContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting to 0 ends the pending state that invalidateAll() began.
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
