/*
 * Binds a frame root that wraps a linear layout holding one included learn_more_content layout,
 * with no variables of its own. The constructor maps three slots, passes the included binding to
 * the superclass, registers it as contained and tags the root; invalidateAll() then marks both
 * this and the included binding dirty. executeBindings() clears the flags and forwards to the
 * included binding, and hasPendingBindings() reports true if either side has work.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class LearnMoreBinding extends EmptyStateBinding {

    /**
     * Slot 0 is the frame root, slot 1 the linear layout and slot 2 the included layout, which
     * setIncludes attaches under slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);

    static {
        includedLayouts.setIncludes(1, new String[] {"learn_more_content"}, new int[] {2}, new int[] {R.layout.learn_more_content});
    }

    public long mDirtyFlags = -1L;

    public LearnMoreBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, null));
    }

    private LearnMoreBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 must hold the included binding object, not a plain view, for this cast to
        // succeed.
        super(bindingComponent, root, (BasicButtonBinding) bindings[2]);
        // Register this binding as the container of the included layout.
        if (emptyStateView != null) {
            setContainedBinding(this.emptyStateView);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; 0x1 is set only for changes reported by the included
            // layout.
            mDirtyFlags = 0x2L;
        }
        emptyStateView.invalidateAll();
        requestRebind();
    }

    // Applies the pending bindings.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Only the included layout has bindings to apply.
        executeBindingsOn(emptyStateView);
    }

    // Reacts to a change of an observed field.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 is the included layout; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        BasicButtonBinding content = (BasicButtonBinding) object;
        // Only field id 0 sets bit 0x1 and returns true; other field ids return false.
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
        // Every id counts as set, though nothing is stored.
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
        if (emptyStateView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
