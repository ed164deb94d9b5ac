/*
 * Binds one click listener to both text views of a clickable card layout. setClickListener, also
 * reached through variable id 45, stores the listener, sets dirty bit 0, notifies and requests a
 * rebind. invalidateAll sets bit 1, and executeBindings attaches the current listener to both
 * texts when either bit is set. Slots 1 and 2 come from layout tags; slots 3 and 4 come from the
 * id table.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ClickableContentBinding extends ClickableCardBinding2  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This id comes from the net.garrimex R class, while the root id comes from the app's own R.
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.root, 4);
    }

    public long mDirtyFlags;

    public ClickableContentBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private ClickableContentBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (TextView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4]);

        // -1 keeps a rebind pending until invalidateAll narrows the mask to bit 1.
        this.mDirtyFlags = -1L;
        this.textOne.setTag((Object) null);
        this.textTwo.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a listener set during the pass marks bit 0
            // again and is applied next time.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0b0L;
        }
        View.OnClickListener clickListener = this.mClickListener;
        // Mask 0b11 covers both the listener bit and the invalidateAll bit. A full rebind
        // therefore reapplies the listener even if it never changed, and a null listener is passed
        // through as null.
        if ((dirtyFlags & 0b11L) != 0) {
            this.textOne.setOnClickListener(clickListener);
            this.textTwo.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Starts true and becomes false only for ids other than 45.
        boolean variableSet = true;
        if (45 == variableId) {

            setClickListener((android.view.View.OnClickListener) variable);

        } else {
            variableSet = false;
        }
        return variableSet;

    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
            this.mClickListener = ClickListener;
        synchronized(this) {
                mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
}
