/*
 * Binds a dialog to the fields of StatusCardBinding; the dialog has a close icon, a content text,
 * a coin text and a VIP button, found through VIEW_ID_MAP. No variable is bound, so invalidateAll
 * only marks a rebind as pending and executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class VipCoinDialogBinding extends StatusCardBinding   {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // These ids fill slots 1 to 4, and slot 0 is the root ConstraintLayout, which gives
        // mapBindings a size of 5.
        VIEW_ID_MAP.put(R.id.iv_close, 1);
        VIEW_ID_MAP.put(R.id.tv_content, 2);
        VIEW_ID_MAP.put(R.id.tv_get_coin, 3);
        VIEW_ID_MAP.put(R.id.btn_vip, 4);
    }

    public long dirtyFlags = -1L;

    public VipCoinDialogBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    private VipCoinDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The superclass takes the root first and the binding component last, with the views
        // between them in its own order: close (1), btn_vip (4), content (2), get coin (3).
        super(root, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Reports every variable id as handled without storing anything.
        return true;
    }
}
