/*
 * Binds one click listener to both a button and an icon in a row layout. setClickListener stores
 * the listener, marks bit 0x1 and requests a rebind. executeBindings consumes the dirty bits, and
 * if bit 0x1 or the full-rebind bit 0x2 is set, it attaches the same listener to both views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * One click listener drives both button and iconImage. rootLayout gets none.
 */
public final class ButtonImageBinding extends ButtonRowBinding {

    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // A null listener is passed straight through, which removes the click handler from both
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(clickListener);
            this.iconImage.setOnClickListener(clickListener);
        }
    }
    public ButtonImageBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots and no id table, so every view here is found by its tag: slot 0 is the
        // ConstraintLayout, 1 the icon and 2 the button.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ButtonImageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[2], (ImageView) bindings[1],
                (ConstraintLayout) bindings[0]);
        this.button.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The binding is registered on the root before the first pass is scheduled, so the view
        // can be mapped back to it.
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                return dirtyFlags != 0;
            }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Starting from the constructor's all-ones value, this leaves only the full-rebind
                // bit, so hasPendingBindings stays true until the first pass.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        switch (localFieldId) {
            // 45 is the click listener's variable id, the same one setClickListener reports
            // through notifyPropertyChanged.
            case 45 :
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
        }
        return false;
    }
    @Override
    public final void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
