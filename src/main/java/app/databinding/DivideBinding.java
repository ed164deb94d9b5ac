/*
 * Binds a ConstraintLayout holding two FrameLayouts and a divider view, passed to
 * FramePairBinding. It has no variables, and each pass that follows invalidateAll sets the
 * horizontal offsets of the two frames from dimension resources, according to the current layout
 * direction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

public final class DivideBinding extends FramePairBinding {
    public static final SparseIntArray sIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        // Only the divider is found by id, in slot 3; the container and both frames fill slots 0
        // to 2 through their layout tags, so mapBindings needs four slots.
        sIdMap.put(R.id.divide, 3);
    }

    public DivideBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sIdMap));
    }

    private DivideBinding(View view, DataBindingComponent dataBindingComponent, Object[] mapBindings) {
        super(
                dataBindingComponent,
                view,
                (FrameLayout) mapBindings[1],
                (FrameLayout) mapBindings[2],
                (ConstraintLayout) mapBindings[0],
                (View) mapBindings[3]);

        // Clears the tags that mapBindings used to locate these views, on both frames and on the
        // container.
        this.leftFrame.setTag(null);

        this.rightFrame.setTag(null);

        this.container.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The extra bits only record which direction branch was taken; the offsets below test bit
        // 1 alone, and only invalidateAll sets it.
        if ((j & 1) != 0 && (j & 1) != 0) {
            if (DeviceUtils.isRtlLayout()) {
                j = j | 4 | 16;
            } else {
                j = j | 2 | 8;
            }
        }

        // The two frames are shifted towards each other, mirrored for right-to-left layouts.
        if ((j & 1) != 0 && getBuildSdkInt() >= 11) {
            // Worked case: left-to-right gives the left frame dp_2 and the right frame dp_minus_2,
            // and right-to-left swaps them. getDimension returns pixels, and the API 11 check
            // matches when setTranslationX became available.
            this.leftFrame.setTranslationX(DeviceUtils.isRtlLayout() ? this.leftFrame.getResources().getDimension(R.dimen.dp_minus_2) : this.leftFrame.getResources().getDimension(R.dimen.dp_2));

            this.rightFrame.setTranslationX(DeviceUtils.isRtlLayout() ? this.rightFrame.getResources().getDimension(R.dimen.dp_2) : this.rightFrame.getResources().getDimension(R.dimen.dp_minus_2));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
