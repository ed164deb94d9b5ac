/*
 * Binds a purchase row layout: mapBindings fills ten slots whose views go to the
 * StateButtonBinding parent, and a pass after invalidateAll tilts the footer layout by 20 degrees,
 * with the direction chosen by whether the layout runs right-to-left. It has no variables or
 * observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.statelistanimator.StateAnimatorButton;
import com.lorvavan.chat.utility.DeviceUtils;

import com.parau.pro.videochat.R;

public final class VipPurchaseBinding extends StateButtonBinding {
    /**
     * View ids mapped to slots 2 to 9 of ten; slot 0 is the root, and slot 1 is not listed here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.iv_coins, 3);
        sViewsWithIds.put(R.id.tv_coins, 4);
        sViewsWithIds.put(R.id.tv_vip, 5);
        sViewsWithIds.put(R.id.btn_purchase, 6);
        sViewsWithIds.put(R.id.save_count, 7);
        sViewsWithIds.put(R.id.save_tag, 8);
        sViewsWithIds.put(R.id.save_best, 9);
    }

    public VipPurchaseBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }

    private VipPurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (StateAnimatorButton) bindings[6],
                (LinearLayout) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[9],
                (TextView) bindings[7],
                (LinearLayout) bindings[1],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Clears the tag left on the footer layout for mapping.
        this.footerLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only one that executeBindings acts on.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // records the layout direction in the dirty flags
            dirtyFlags |= (DeviceUtils.isRtlLayout()) ? (0x4L) : (0x2L);
        }
        // Only the first pass, when the field still starts at -1, or a pass after invalidateAll
        // rotates the footer.
        if ((dirtyFlags & 0x1L) != 0) {
            // View.setRotation exists only from API level 11, hence the build check.
            if (getBuildSdkInt() >= 11) {

                    // Right-to-left gives 20 degrees and left-to-right gives -20, so the footer
                    // tilts the other way for each direction.
                    this.footerLayout.setRotation(((float) ((DeviceUtils.isRtlLayout()) ? (20) : (-20))));
            }
        }
    }

    /**
     * Starts at -1 so hasPendingBindings reports true before the first pass.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
