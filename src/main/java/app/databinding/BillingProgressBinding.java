/*
 * Binds a frame root that includes one layout_billing_progress sub-layout, plus a shadow view, to
 * a data-binding object with no variables of its own. The constructor maps the view tree into a
 * three-slot array, hands slots 1 and 2 to the superclass, and then calls invalidateAll(), which
 * also invalidates the included binding. executeBindings() only clears the flags and forwards to
 * the included binding, so any visible work happens there. Dirty state lives in mDirtyFlags and is
 * guarded by synchronized (this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class BillingProgressBinding extends ExtraContentBinding {

    /**
     * Three slots: the root at 0, the included layout at 1 and the shadow view at 2; the include
     * entry is registered on slot 0 because the include sits directly under the root.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);

    public static final SparseIntArray idToIndexMap;

    static {
        includedLayouts.setIncludes(0, new String[] {"layout_billing_progress"}, new int[] {1}, new int[] {R.layout.layout_billing_progress});
        idToIndexMap = new SparseIntArray();
        idToIndexMap.put(R.id.shadow, 2);
    }

    /**
     * All bits start set until invalidateAll() in the constructor replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public BillingProgressBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, idToIndexMap));
    }

    private BillingProgressBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 must hold the included binding object and slot 2 the shadow view, or these casts
        // throw.
        super(bindingComponent, root, (SingleTextBinding3) bindings[1], (View) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Register this binding as the container of the included layout.
        if (headerPanel != null) {
            setContainedBinding(this.headerPanel);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind; 0x1 is set only by onFieldChange for the included layout.
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its own views are rebound on the next pass.
        headerPanel.invalidateAll();
        requestRebind();
    }

    // Applies the pending bindings.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This class binds no expressions itself, so the only work is forwarding to the included
        // binding.
        executeBindingsOn(headerPanel);
    }

    // Reacts to a change of an observed field.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 is handled; its object is cast to the included binding type.
        if (localFieldId != 0) {
            return false;
        }
        SingleTextBinding3 panel = (SingleTextBinding3) object;
        // Field id 0 sets bit 0x1 and reports a change; any other field id returns false without
        // marking.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    // Sets a binding variable by its id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value without storing it, and reports it as set.
        return true;
    }

    // Whether this binding or the included one has pending bindings.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (headerPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
