/*
 * Binds an item layout of seven views and keeps no data of its own. The views are found once
 * through the id map and passed to the parent class as typed fields. Every later pass only clears
 * the pending flag. The constructor's call to invalidateAll schedules that first pass, and a
 * HistoryItem given under variable id 40 is accepted without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.history.HistoryItem;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class AnchorItemBinding2 extends AvatarItemBinding2 {
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    // maps each bound view id to its index in the bindings array
    static {
        sViewIdMap.put(R.id.riv, 1);
        sViewIdMap.put(R.id.iv_anchor_online, 2);
        sViewIdMap.put(R.id.vip_logo, 3);
        sViewIdMap.put(R.id.user_name, 4);
        sViewIdMap.put(R.id.video_state, 5);
        sViewIdMap.put(R.id.last_time, 6);
    }

    public AnchorItemBinding2(View root, DataBindingComponent bindingComponent) {
        // Requests seven slots: slots 1 to 6 come from the id map above, and slot 0 is the root,
        // which the private constructor casts to FrameLayout.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIdMap));
    }

    private AnchorItemBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[6], (RoundedImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[3]);
        container.setTag(null);
        // Registers this binding on the root view under the library's dataBinding tag, so code
        // that holds only the view can fetch the binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings report true until executeBindings resets
            // it to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public final boolean setVariable(int variableId, Object variable) {
        if (40 == variableId) {
            // the item is only type-checked, it is not bound to any view
            HistoryItem data = (HistoryItem) variable;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

}
