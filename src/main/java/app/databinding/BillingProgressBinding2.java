/*
 * Binds a layout whose root ConstraintLayout holds one included layout, layout_billing_progress,
 * whose binding is held as moreButton. It has no variables of its own and mostly keeps the
 * included binding in step: invalidateAll(), hasPendingBindings() and executeBindings() each reach
 * through to moreButton. A change reported by moreButton sets a dirty bit here, so the next pass
 * reruns both bindings.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class BillingProgressBinding2 extends SingleChildBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Two binding slots: slot 0 is the root view and slot 1 receives the included binding.
        // setIncludes on slot 0 says that view contains one include tagged
        // layout_billing_progress, whose binding goes to index 1 and is inflated from
        // R.layout.layout_billing_progress.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        String[] layouts = {"layout_billing_progress"};
        sIncludes.setIncludes(0, layouts, new int[] {1}, new int[] {R.layout.layout_billing_progress});
    }
    
    /**
     * Bit 0x1 is set when the included binding reports a change, and 0x2 by invalidateAll(). The
     * starting value of -1 lasts only until the constructor's invalidateAll().
     */
    public long dirtyFlags = -1;

    public BillingProgressBinding2(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private BillingProgressBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (SingleTextBinding3) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.moreButton != null) {
            // Makes this binding the included binding's container. This step is skipped if the
            // included binding was not mapped.
            setContainedBinding(this.moreButton);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
            // invalidateAll() is forwarded to the included binding as well.
            moreButton.invalidateAll();
            requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
            if (moreButton.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the single observed field, the included binding. Any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMoreButton((SingleTextBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoreButton(SingleTextBinding3 MoreButton, int fieldId) {
        switch (fieldId) {
            case 0:
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
                return true;
        }
      return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
            // This binding's flags are cleared before the included binding's bindings run.
            executeBindingsOn(this.moreButton);
    }
}
