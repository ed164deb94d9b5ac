/*
 * Binds a learn-more dialog that embeds an included layout and keeps references to its close icon,
 * list, price text and view switcher. The constructor maps nine slots, with slot 2 filled by the
 * binding of the layout included inside slot 1, and registers that binding as contained. Pending
 * checks, invalidation and execution all reach through to the included binding, so work pending
 * there counts as pending here. onFieldChange sets dirty bit 1 when local field 0 reports field 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.parau.pro.videochat.R;

public final class LearnMoreDialogBinding extends SwitcherListBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Nine slots in total. Slot 1, root_container, holds one include whose binding goes to
        // slot 2 and uses the learn_more_content_no_title layout.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        final String[] includes0 = new String[] {"learn_more_content_no_title"};
        includedLayouts.setIncludes(1, includes0, new int[] {2}, new int[] {R.layout.learn_more_content_no_title});
    }
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        // The remaining slots are 3 content, 4 close icon, 5 switcher, 6 price, 7 list and 8
        // progress bar.
        viewIndexMap.put(com.parau.pro.videochat.R.id.content, 3);
        viewIndexMap.put(R.id.iv_close, 4);
        viewIndexMap.put(R.id.view_switcher, 5);
        viewIndexMap.put(R.id.tv_price, 6);
        viewIndexMap.put(R.id.recycle_view, 7);
        viewIndexMap.put(R.id.progress_bar, 8);
    }

    public long mDirtyFlags = -1L;

    public LearnMoreDialogBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIndexMap));
    }

    private LearnMoreDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
            super(bindingComponent, root, (LinearBaseBinding) bindings[2], (ImageView) bindings[4],
                    (RecyclerView) bindings[7], (TextView) bindings[6], (ViewSwitcher) bindings[5]);
            // views with ids that this binding does not keep
            RelativeLayout content = (RelativeLayout) bindings[3];
            ProgressBar progress_bar = (ProgressBar) bindings[8];
            ConstraintLayout rootView = (ConstraintLayout) bindings[0];
            RelativeLayout root_container = (RelativeLayout) bindings[1];
            // the included layout's binding reports to this one
            ViewDataBinding included = this.emptyViewInclude;
            // Registering the include as contained routes its rebind requests through this
            // binding.
            if (included != null) {
                setContainedBinding(included);
            }
        rootView.setTag(null);
        root_container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            // Checked outside the lock: the result is true if this binding has dirty bits or the
            // included binding has pending work.
            if (emptyViewInclude.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        // Invalidating the include as well makes its views rebind in the same pass as this one.
        emptyViewInclude.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and ignored, and the result is true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, whose object is cast to the included binding type, is handled. Other
        // local ids return false.
        if (localFieldId != 0) {
            return false;
        }
        LinearBaseBinding emptyDetail = (LinearBaseBinding) object;
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's flags are cleared, so both
        // update in one pass.
        executeBindingsOn(emptyViewInclude);
    }
}
