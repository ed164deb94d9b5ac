/*
 * Binds a frame holding three RoundedImageViews and passes the frame and all three images to the
 * PhotoGridBinding base. setVariable recognises only id 10, and onFieldChange never reports a
 * change. The dirty mask is set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

import app.chat.thread.ConversationItem;

/**
 * Binding for a frame of three stacked logo images; it has no values to apply, so executeBindings() only clears
 * the mask.
 */
public final class HistoryLogoBinding extends PhotoGridBinding  {

    public long mDirtyFlags = -1L;

    public HistoryLogoBinding(View root, DataBindingComponent bindingComponent) {
        // Four slots: slot 0 is the root frame, and slots 1 to 3 are the bottom, middle and top
        // logo images taken from viewIdMap.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private HistoryLogoBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(bindingComponent, root, (FrameLayout) mapBindings[0], (RoundedImageView) mapBindings[1], (RoundedImageView) mapBindings[2], (RoundedImageView) mapBindings[3]);
        this.frame.setTag(null);

        // Lets the library find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only id 10 is recognised, and a value of another type there throws ClassCastException.
        // Any other id returns false.
        switch(variableId)
        {
            case 10 : {
                ConversationItem conversationItem = (ConversationItem) variable;
                return true;
            }
        }
        return false;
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
        viewIdMap.put(R.id.iv_history_logo_bottom, 1);
        viewIdMap.put(R.id.iv_history_logo_middle, 2);
        viewIdMap.put(R.id.iv_history_logo_top, 3);
    }
}
