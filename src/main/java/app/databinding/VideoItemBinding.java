/*
 * Binds a video item layout that has no variables. The constructor maps fifteen slots, fourteen of
 * them by id, and passes six of them to the superclass. It then clears the root's tag, registers
 * the binding with setRootTag and requests one rebind, and executeBindings only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class VideoItemBinding extends ItemTextBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Ids map to slots 1-14 of a 15-entry array.
        viewIds.put(R.id.video_view, 1);
        viewIds.put(R.id.container, 2);
        viewIds.put(R.id.video_mask, 3);
        viewIds.put(R.id.desc, 4);
        viewIds.put(R.id.title, 5);
        viewIds.put(R.id.iv_gems, 6);
        viewIds.put(R.id.tv_gems_count, 7);
        viewIds.put(R.id.background, 8);
        viewIds.put(R.id.dummy_guideline, 9);
        viewIds.put(R.id.sub_item, 10);
        viewIds.put(R.id.progress_bar, 11);
        viewIds.put(R.id.layout_buy, 12);
        viewIds.put(R.id.real_sub, 13);
        viewIds.put(R.id.iv_close, 14);
    }

    public long mDirtyFlags = -1L;

    public VideoItemBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIds));
    }

    private VideoItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Of the fifteen slots, only 0, 4, 5, 7, 8 and 13 are handed to the superclass; the other
        // mapped views are not kept in any field here.
        super(bindingComponent, root, (View) bindings[8], (TextView) bindings[4], (TextView) bindings[13],
                (ConstraintLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[7]);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings stays true from here until executeBindings resets the flag to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set, and the value is discarded.
        return true;
    }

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
