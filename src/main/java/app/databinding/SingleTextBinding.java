/*
 * Shows the label of a menu item in a single text view inside a frame. setItem stores the item,
 * marks bit 0x1 and requests a rebind. executeBindings reads item.label when bit 0x1 or the
 * full-rebind bit 0x2 is set and hands it to TextViewBindingAdapter.setText. A null item leaves
 * the label null, so the text is cleared.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import chat.menu.MenuItem;

public final class SingleTextBinding extends SingleTextItemBinding {

    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MenuItem item = this.mItem;
        java.lang.String itemLabel = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if(item != null) {
                itemLabel = item.label;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter skips the update when the new text has the same contents as the text
            // already shown.
            TextViewBindingAdapter.setText(this.textView, itemLabel);
        }
    }
    @Override
    public final void setItem(MenuItem item) {
        this.mItem = item;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // 32 must match the case in setVariable, or setVariable calls with this id are rejected.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public SingleTextBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots: 0 is the FrameLayout root and 1 is the text view, both found by their tags.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SingleTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.textView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so it can be looked up from the view later.
        setRootTag(root);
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
                // Replaces any pending 0x1; the full-rebind bit still passes the 0x3 mask, so the
                // label is read anyway.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        switch (localFieldId) {
            case 32 :
                setItem((MenuItem) variable);
                return true;
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
