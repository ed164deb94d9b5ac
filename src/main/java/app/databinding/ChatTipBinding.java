/*
 * Binds a chat tip layout whose ChatEntryView receives the click listener. setClickListener stores
 * the listener, sets dirty bit 0 and requests a rebind, and executeBindings later copies it onto
 * the view. invalidateAll sets bit 1 instead, so a first pass always pushes the current listener,
 * even when it is null. Both methods change mDirtyFlags under this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.activities.view.ChatEntryView;
import com.parau.pro.videochat.R;

public final class ChatTipBinding extends ChatEntryBinding5 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 and 1 have no id entry; mapBindings fills them from the views' binding tags.
        sViewsWithIds.put(R.id.chat_tip_root, 2);
        sViewsWithIds.put(R.id.chat_tip, 3);
    }


    public long mDirtyFlags = -1L;

    public ChatTipBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ChatTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ChatEntryView) bindings[1], (TextView) bindings[3], (FrameLayout) bindings[2], (ConstraintLayout) bindings[0]);

        // Clears the binding tags that mapBindings read on both views.
        this.entryView.setTag(null);
        this.constraintLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 (value 2) marks a full refresh.
            mDirtyFlags = 2L;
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
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a listener set during the pass marks
            // new work instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Mask 0x3 covers both bits: after invalidateAll the flags are 2 and 2 & 3 = 2, and after
        // setClickListener alone they are 1 and 1 & 3 = 1. In either case the listener is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.entryView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 45 is the id of the click listener variable
            case 45 : {
                final View.OnClickListener value = (View.OnClickListener) variable;
                // The value goes through setClickListener, so the dirty bit and the rebind request
                // are set as well.
                setClickListener(value);
                break;
            }
            default:
                return false;
        }
        return true;
    }

    @Override
    public final void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The view is not changed here; it changes when the scheduled pass runs executeBindings.
        notifyPropertyChanged(45);
        requestRebind();
    }
}
