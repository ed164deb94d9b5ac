/*
 * Binds a beauty panel layout whose title shows only when the call state is NORMAL. Setting
 * variable id 9 stores the CallState in roomInfo and marks bit 0x1, while invalidateAll marks bit
 * 0x2. executeBindings copies and clears those bits under the lock. It then updates the title's
 * visibility if either bit is set, and sets the list's adapter and layout manager only on a full
 * invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.live.CallState;
import com.lorvavan.chat.support.mvvm.bindingadapter.RecyclerViewBindingAdapter;
import com.lorvavan.chat.support.mvvm.bindingadapter.RecyclerViewHelper;
import com.lorvavan.chat.ui.widgets.BeautyView;
import com.parau.pro.videochat.R;

public final class BeautyPanelBinding extends LiveBeautyBinding {
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    // maps each bound view id to its index in the bindings array
    static {
        sViewIdMap.put(R.id.beauty_retract, 3);
        sViewIdMap.put(R.id.tv_guide_effects, 4);
        sViewIdMap.put(R.id.bv_sticker, 5);
    }

    public BeautyPanelBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots: slots 3 to 5 come from the id map, and mapBindings fills the rest, including
        // the FrameLayout root at slot 0.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdMap));
    }

    private BeautyPanelBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (ImageView) bindings[3], (RecyclerView) bindings[2], (BeautyView) bindings[5], (TextView) bindings[4]);
        this.titleText.setTag(null);
        this.listView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        if (9 == variableId) {
            this.roomInfo = (CallState) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Notifies listeners of property 9 before scheduling the rebind that applies the new
            // state.
            notifyPropertyChanged(9);
            requestRebind();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a setter that runs
            // during this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lorvavan.chat.module.live.CallState liveState = this.roomInfo;
        boolean liveState_NORMAL = false;
        int titleTextVisibility = 0;

        if ((dirtyFlags & 0x3) != 0) {

            // A null or any non-NORMAL state counts as not normal. For example, NORMAL gives
            // VISIBLE, and CallState of any other value or null gives GONE.
            liveState_NORMAL = liveState == CallState.NORMAL;
            if ((dirtyFlags & 0x3) != 0) {
                if (liveState_NORMAL) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            titleTextVisibility = liveState_NORMAL ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3) != 0) {

            this.titleText.setVisibility(titleTextVisibility);
        }
        // Only a full invalidate (bit 0x2) reaches this call, so a later change to the call state
        // alone leaves the list's layout manager as it is.
        if ((dirtyFlags & 0x2) != 0) {

            RecyclerViewBindingAdapter.setAdapter(this.listView, RecyclerViewHelper.linearLayoutManager(getRoot().getContext(), 0));
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

}
