/*
 * Binds a picture message row: a root frame, a content layout and a multi-layer image inside a
 * picture frame. setSelected, called directly or through setVariable with id 28, stores the flag
 * and raises bit 0x1, while invalidateAll raises bit 0x2. executeBindings hides the content layout
 * while the row is selected and shows it otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.MultiLayerImageView;
import com.parau.pro.videochat.R;

public final class PictureMessageBinding extends MultiLayerBinding2 {

    // layout view id -> index in the mapped bindings array
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * -1 marks every bit as pending from creation.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slots 0 and 1 are not listed here and are filled from the layout's own tags.
        viewIds.put(R.id.pic_frame, 2);
        viewIds.put(R.id.receiver_picture, 3);
    }

    public PictureMessageBinding(View root, DataBindingComponent bindingComponent) {
        // Four slots: the tagged views at 0 and 1, then the picture frame and the image at 2 and
        // 3.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private PictureMessageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The parent gets slots 0, 1 and 3; slot 2, the picture frame, is only cast locally.
        super(bindingComponent, root, (FrameLayout) bindings[0], (LinearLayout) bindings[1],
                (MultiLayerImageView) bindings[3]);
        FrameLayout pictureFrame = (FrameLayout) bindings[2];
        // The tags used to find the two tagged views are cleared once they are mapped.
        container.setTag(null);
        content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a selection change during the pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field mSelected
        boolean selected = this.selected;
        // field mSelected ? View.GONE : View.VISIBLE
        int mSelectedViewGONEViewVISIBLE = 0;

        // Bit 0x1 (selection changed) or bit 0x2 (invalidateAll) leads to recomputing the
        // visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= selected ? 0x8L : 0x4L;
            }
            // read mSelected ? View.GONE : View.VISIBLE
            mSelectedViewGONEViewVISIBLE = ((selected) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Applied only when one of the two bits was set.
            this.content.setVisibility(mSelectedViewGONEViewVISIBLE);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which the 0x3 mask in executeBindings still covers.
            mDirtyFlags = 2;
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
        boolean variableSet = true;
        // 28 is the binding id of the selected variable
        if (28 == variableId) {
            // The value is cast to Boolean and unboxed, so it must be a Boolean.
            setSelected((Boolean) variable);
        } else {
            // Other ids are reported as not handled.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setSelected(boolean selected) {
        // The field is stored first, so the scheduled pass reads the new value; observers of
        // property 28 are then notified.
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist.
        return false;
    }
}
