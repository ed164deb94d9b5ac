/*
 * Binds a dialog layout with an icon, a name and two buttons to the fields of UserAvatarBinding,
 * finding the views through VIEW_ID_MAP while it is being constructed. No data variable is bound:
 * setVariable stores nothing and executeBindings only clears dirtyFlags, so the only state kept is
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class AnchorDialogBinding extends UserAvatarBinding   {
    /**
     * Maps the four view ids to their slots in the array that mapBindings fills, while slot 0
     * holds the root FrameLayout.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.anchor_icon, 1);
        VIEW_ID_MAP.put(R.id.anchor_name, 2);
        VIEW_ID_MAP.put(R.id.btn_ok, 3);
        VIEW_ID_MAP.put(R.id.btn_not, 4);
    }

    public long dirtyFlags = -1L;

    public AnchorDialogBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots in all: the root plus the four mapped views.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    private AnchorDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The views go in the order the superclass constructor takes them, not in slot order: name
        // (2), btn_not (4), btn_ok (3), icon (1).
        super(root, (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (RoundedImageView) bindings[1], bindingComponent);
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the data binding tag so it can be looked up
        // from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets one pending bit, which executeBindings clears without touching any view.
            dirtyFlags = 0x1L;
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
        synchronized(this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
