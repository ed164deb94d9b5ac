package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

import app.bindingtags.TagKeys;

/**
 * Binds a layout holding a shadow view and a container. It has no variables.
 */
public final class ShadowContainerBinding extends FrameViewBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        // Slots must match the os indexes. The root FrameLayout is at slot 0.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.shadow, 1);
        viewIdMap.put(R.id.container, 2);
    }

    public ShadowContainerBinding(View view, DataBindingComponent bindingComponent) {
        // 3 is the highest slot, 2, plus the root.
        Object[] os = ViewDataBinding.W(bindingComponent, view, 3, null, viewIdMap);
        // The superclass takes the container before the shadow, the reverse of slot order.
        super(bindingComponent, view, (FrameLayout) os[2], (View) os[1]);
        ((FrameLayout) os[0]).setTag(null);
        view.setTag(TagKeys.dataBinding, this);
        J();
    }

    @Override
    public final void J() {
        synchronized (this) {
            // A single bit, cleared by d.
            dirtyFlags = 1L;
        }
        h0();
    }

    @Override
    public final void d() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean e0(int localFieldId, int id1, Object observable) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final boolean k0(int applyFlag, Object object) {
        return true;
    }
}
