/*
 * Binds a maintenance notice layout whose only bound value is a click listener on the frame
 * container. Variable id 45 routes to setClickListener, which stores the listener, sets bit 0x1,
 * notifies property 45 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * clears the flags under the lock and reapplies the listener when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class MaintenanceBinding extends ClickableItemBinding {
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    // maps each bound view id to its index in the bindings array
    static {
        sViewIdMap.put(R.id.iv_maintanance, 2);
        sViewIdMap.put(R.id.title, 3);
        sViewIdMap.put(R.id.desc, 4);
        sViewIdMap.put(R.id.btn_confirm, 5);
    }

    public MaintenanceBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots: slots 2 to 5 come from the id map, slot 0 holds the CardView root and slot 1
        // holds the FrameLayout handed to the parent.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdMap));
    }

    private MaintenanceBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[4], (FrameLayout) bindings[1], (TextView) bindings[3]);
        // views that are looked up but not kept as fields
        ShadowLayout confirmButton = (ShadowLayout) bindings[5];
        ImageView maintenanceImage = (ImageView) bindings[2];
        frameContainer.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        // setRootTag registers this binding on the root, so it can be found from the view.
        setRootTag(root);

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
        if (45 == variableId) {
            // A value that is not an OnClickListener throws ClassCastException here. A null passes
            // through and removes the click listener on the next pass.
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Either bit 0x1 (a new listener) or bit 0x2 (a full invalidate) reapplies the listener,
        // which is why the mask is 0x3.
        if ((dirtyFlags & 0x3) != 0) {
            this.frameContainer.setOnClickListener(clickListener);
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

}
