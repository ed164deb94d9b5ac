/*
 * Binds one View.OnClickListener, variable id 45, so that the primary button, the icon and the
 * secondary button of a description dialog share it. setClickListener, or setVariable with id 45,
 * stores the listener, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings then copies the listener onto the three views when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class DescriptionButtonBinding extends DialogActionsBinding   {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Slots 4 to 6 are found by id; slots 1 to 3 are filled from the layout's binding tags,
        // and slot 0 is the root ConstraintLayout.
        VIEW_ID_MAP.put(R.id.root, 4);
        VIEW_ID_MAP.put(R.id.title_root, 5);
        VIEW_ID_MAP.put(R.id.tv_description, 6);
    }

    public long dirtyFlags = -1L;

    public DescriptionButtonBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    private DescriptionButtonBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root,
                (Button) bindings[3], (ImageView) bindings[1], (Button) bindings[2], (ConstraintLayout) bindings[5], (TextView) bindings[6]);
        FrameLayout bindingRoot = (FrameLayout) bindings[4];
        // Clears the binding tag that mapBindings read to find this view.
        this.primaryButton.setTag(null);
        this.iconView.setTag(null);
        this.secondaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone still falls within the 0x3 mask, so a full rebind reapplies the
            // listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int bindingIndicesbindingIndex, Object ni, int fieldId) {
        switch (bindingIndicesbindingIndex) {
            default:
                return false;
        }
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs meanwhile
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Example: after setClickListener the flags are 0x1, and 0x1 & 0x3 is nonzero, so all
        // three views get the listener; a null listener is applied the same way and clears any
        // earlier one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.primaryButton.setOnClickListener(clickListener);
            this.iconView.setOnClickListener(clickListener);
            this.secondaryButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public final void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property 45 before the rebind is scheduled.
        notifyPropertyChanged(45);
        requestRebind();
    }
}
