package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

import app.chat.thread.ConversationItem;
import bindingtags.TagKeys;

/**
 * Binding for a frame of three stacked logo images; it has no values to apply, so d() only clears
 * the mask.
 */
public final class HistoryLogoBinding extends PhotoGridBinding  {

    public long mDirtyFlags = -1L;

    public HistoryLogoBinding(View root, e_2 bindingComponent) {
        Object[] mapBindings = ViewDataBinding.W(bindingComponent, root, 4, null, viewIdMap);
        super(bindingComponent, root, (FrameLayout) mapBindings[0], (RoundedImageView) mapBindings[1], (RoundedImageView) mapBindings[2], (RoundedImageView) mapBindings[3]);
        this.frame.setTag(null);

        root.setTag(TagKeys.dataBinding, this);
        J();
    }

    @Override
    public final void J() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        switch(variableId)
        {
            // Id 10 is cast to ConversationItem, so another type throws ClassCastException; the
            // value is not stored. Other ids return false.
            case 10 : {
                ConversationItem conversationItem = (ConversationItem) variable;
                return true;
            }
        }
        return false;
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
        // Slots 1 to 3 are bottom, middle and top, the order the constructor passes them.
        viewIdMap.put(R.ViewIds.iv_history_logo_bottom, 1);
        viewIdMap.put(R.ViewIds.iv_history_logo_middle, 2);
        viewIdMap.put(R.ViewIds.iv_history_logo_top, 3);
    }
}
