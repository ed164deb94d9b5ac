/*
 * Binds one click listener to two text views of a card layout. The constructor maps seven slots,
 * four of them by id, hands six views to the superclass, clears three tags and requests a first
 * bind. setVariable with id 45 delegates to setClickListener, which stores the listener, sets
 * dirty bit 0x1, notifies property 45 and requests a rebind. executeBindings then reads the flags
 * once under lock and applies the stored listener when bit 0x1 or 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class DividedTitleBinding extends ClickableCardBinding {

    /**
     * Slots 0-2 have no id entry here; slot 0 is the ConstraintLayout passed to the superclass.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tv_title, 3);
        viewIds.put(R.id.horizontal_divide, 4);
        viewIds.put(R.id.cl_layout, 5);
        viewIds.put(R.id.vertical_divide, 6);
    }

    public long mDirtyFlags = -1L;

    public DividedTitleBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private DividedTitleBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[1], (View) bindings[6]);
        cardLayout.setTag(null);
        priceText.setTag(null);
        titleText.setTag(null);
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
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // A null mClickListener is applied too, which clears click handling on both views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.priceText.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Other ids return false without touching the listener.
        boolean variableSet;
        if (45 == variableId) {
            setClickListener((View.OnClickListener) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }
}
