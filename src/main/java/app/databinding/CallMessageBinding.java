/*
 * Binds a layout holding a message card and a call card, with no variables or observed fields. The
 * public constructor maps the views by id, and the private one hands both cards to the parent,
 * tags the root and marks the binding dirty. executeBindings then only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class CallMessageBinding extends DualCardBinding {

    // layout view id -> index in the mapped bindings array
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until executeBindings
     * runs; the constructor's invalidateAll then lowers it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.view_message, 1);
        viewIds.put(R.id.view_call, 2);
    }

    public CallMessageBinding(View root, DataBindingComponent bindingComponent) {
        // The three slots are the root ConstraintLayout at 0 and the two cards at 1 and 2 from
        // viewIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private CallMessageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 (the call card) goes before slot 1 (the message card) to match the parent's
        // parameter order.
        super(bindingComponent, root, (CardView) bindings[2], (CardView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding in the root view's tag so it can later be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only marks the work as done.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted, but nothing is stored.
        return true;
    }
}
