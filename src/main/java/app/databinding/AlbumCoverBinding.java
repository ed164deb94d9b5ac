package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.parau.pro.videochat.R;

import bindingtags.TagKeys;

/**
 * Static binding for an album image and a cover image; no variables, so d() only clears the mask.
 */
public final class AlbumCoverBinding extends TwoIconBinding  {

    public long mDirtyFlags = -1L;

    public AlbumCoverBinding(View root, e_2 bindingComponent) {
        Object[] mapBindings = ViewDataBinding.W(bindingComponent, root, 3, null, viewIdMap);
        // Slots 1 and 2 follow viewIdMap; slot 0 is the FrameLayout root, which is not looked up
        // by id.
        super(bindingComponent, root, (ImageView) mapBindings[1], (ImageView) mapBindings[2]);
        ((FrameLayout) mapBindings[0]).setTag(null);

        root.setTag(TagKeys.dataBinding, this);
        J();
    }

    @Override
    public final void J() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        h0();
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean k0(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean e0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void d() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.ViewIds.iv_album, 1);
        viewIdMap.put(R.ViewIds.iv_cover, 2);
    }
}
