/*
 * Binds a layout of nine id-mapped views: a Space, text views, two LinearLayouts, a FrameLayout
 * and a plain View. It applies no values of its own: setVariable accepts every id without storing
 * anything, and executeBindings only resets the dirty flags. The constructor maps ten slots,
 * passes the nine views to the ProfileBinding base and ends with invalidateAll. hasPendingBindings
 * therefore reports true until the first scheduled pass clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class EmptyRegionBinding extends ProfileBinding {
    /**
     * Slots 1 to 9 follow the order of the put calls below; slot 0 is the ConstraintLayout whose
     * tag the constructor clears.
     */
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
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.space, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_region, 3);
        sViewsWithIds.put(R.id.tv_region, 4);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.content, 5);
        sViewsWithIds.put(R.id.emptyView, 6);
        sViewsWithIds.put(R.id.tv_retry, 7);
        sViewsWithIds.put(R.id.tv_region_tip, 8);
        sViewsWithIds.put(R.id.view_region_tip, 9);
    }

    public EmptyRegionBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Receives the views already looked up from the layout.
    private EmptyRegionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Views go to the base in its parameter order, not slot order: 5, 6, 3, 1, 4, 8, 7, 2, 9.
        // A wrong index can throw ClassCastException, or, between the four TextViews, silently
        // wire the wrong view.
        super(bindingComponent, root, (FrameLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[3], (Space) bindings[1], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[2], (View) bindings[9]);
        // Overwritten with 1 by invalidateAll() a few lines below.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
