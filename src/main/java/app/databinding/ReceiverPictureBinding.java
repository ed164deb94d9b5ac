package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.MultiLayerImageView;
import com.parau.pro.videochat.R;

public final class ReceiverPictureBinding extends MultiLayerImageBinding {

    /**
     * Only slots 3 and 4 come from ids. Slot 0 is the root, and slots 1 and 2 (the frame image and
     * the text view) are read without map entries.
     */
    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    static {
        idToIndexMap.put(R.id.pic_frame, 3);
        idToIndexMap.put(R.id.receiver_picture, 4);
    }

    public long mDirtyFlags = -1L;
    public final ImageView frameView;

    public ReceiverPictureBinding(View root, DataBindingComponent bindingComponent) {
        // The size 5 is the highest slot (4) plus one.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idToIndexMap));
    }

    private ReceiverPictureBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (MultiLayerImageView) bindings[4],
                (TextView) bindings[2]);
        FrameLayout picFrame = (FrameLayout) bindings[3];
        frameContainer.setTag(null);
        this.frameView = (ImageView) bindings[1];
        this.frameView.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 means expanded changed and 0x2 means full rebind. executeBindings() acts on either one.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Shows or hides the frame and title views depending on the expanded state.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = mExpanded;
        int expandedViewVISIBLEViewGONE = 0;
        // With either bit set, expanded true gives VISIBLE and false gives GONE for both views.
        // With neither bit set, both views keep their current visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            if (expanded) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
            expandedViewVISIBLEViewGONE = expanded ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.frameView.setVisibility(expandedViewVISIBLEViewGONE);
            titleText.setVisibility(expandedViewVISIBLEViewGONE);
        }
    }

    // Reacts to a change of an observed field.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Sets a binding variable by its id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Id 27 matches the id notified in setExpanded. A null value throws NullPointerException
        // when unboxed.
        if (27 == variableId) {
            setExpanded((Boolean) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Whether any bindings are pending.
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
    public final void setExpanded(boolean expanded) {
        // mExpanded is read by executeBindings() only when bit 0x1 or 0x2 is set.
        this.mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }
}
