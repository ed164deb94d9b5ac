/*
 * Wraps an inflated frame layout holding two image views and hands both views to the
 * TwoIconBinding base. The layout has no variables or observed fields, so the dirty mask only
 * records whether the scheduled rebind has run. setVariable accepts everything, and
 * executeBindings never touches a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.parau.pro.videochat.R;

/**
 * Static binding for an album image and a cover image; no variables, so executeBindings() only clears the mask.
 */
public final class AlbumCoverBinding extends TwoIconBinding  {

    public long mDirtyFlags = -1L;

    public AlbumCoverBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings returns a three-slot array: slot 0 holds the root frame, and slots 1 and 2
        // are filled by matching the two ids in viewIdMap.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private AlbumCoverBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(bindingComponent, root, (ImageView) mapBindings[1], (ImageView) mapBindings[2]);
        ((FrameLayout) mapBindings[0]).setTag(null);

        // Stores this binding on the root under the library's dataBinding tag, which is how the
        // binding is found from its view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id even though nothing is stored, so callers never see a variable
        // rejected.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.iv_album, 1);
        viewIdMap.put(R.id.iv_cover, 2);
    }
}
