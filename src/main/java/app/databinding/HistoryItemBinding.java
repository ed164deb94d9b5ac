/*
 * Binds a history item layout of seven id'd views under a ConstraintLayout root. Six views, the
 * root among them, go to OverlayBinding fields, while slots 6 and 7 are only cast. The root
 * reaches the parent as rootLayout, so its tag is cleared through that field. No values are bound,
 * so rebinding only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class HistoryItemBinding extends OverlayBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_show, 1);
        sViewsWithIds.put(R.id.iv_history_wrap, 2);
        sViewsWithIds.put(R.id.ic_his_arrow, 3);
        sViewsWithIds.put(R.id.tv_history, 4);
        sViewsWithIds.put(R.id.ic_video_his_bg, 5);
        sViewsWithIds.put(R.id.iv_history, 6);
        sViewsWithIds.put(R.id.container, 7);
    }


    public long mDirtyFlags = -1L;

    public HistoryItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private HistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameters: slots 3, 5, 2, 0, 4, then 1, with slot 5 typed
        // as a plain View.
        super(bindingComponent, root, (ImageView) bindings[3], (View) bindings[5], (FrameLayout) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[1]);

        // Casting slots 7 and 6 throws ClassCastException if those views are not a
        // ConstraintLayout and an ImageView.
        final ConstraintLayout element1 = (ConstraintLayout) bindings[7];
        final ImageView element2 = (ImageView) bindings[6];
        // Clears the binding tag that mapBindings read on the root, reached through the parent's
        // field.
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0 stays set until the next executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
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
        return true;
    }
}
