/*
 * Binds a LinearLayout page that includes a toolbar layout as a nested binding, along with a
 * space, a fragment container and a loading bar. The static include table tells mapBindings to
 * create a separate binding for the toolbar include in slot 1, which the base class keeps as
 * toolbar. This binding forwards invalidation, execution and pending checks to that child.
 * setContainedBinding routes the child's rebind requests through this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class FragmentContainerBinding2 extends ToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        // Five slots: the root at 0, the toolbar include at 1 and the three id-mapped views at 2
        // to 4. The include is registered under index 0, the root that contains it.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        String[] includeLayoutNames = new String[]{"toolbar"};
        sIncludes.setIncludes(0, includeLayoutNames, new int[]{1}, new int[]{R.layout.toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.space, 2);
        viewIdMap.put(R.id.fragment_container, 3);
        viewIdMap.put(R.id.pb_loading, 4);
    }

    public FragmentContainerBinding2(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, viewIdMap));
    }

    private FragmentContainerBinding2(View view, DataBindingComponent bindingComponent, Object[] os) {
        super(bindingComponent, view, (IconTextBinding) os[1]);
        // only check the view types, the views are not kept
        FrameLayout fragmentContainer = (FrameLayout) os[3];
        ProgressBar loadingBar = (ProgressBar) os[4];
        Space space = (Space) os[2];
        ((LinearLayout) os[0]).setTag(null);
        ViewDataBinding includedToolbar = this.toolbar;
        if (includedToolbar != null) {
            setContainedBinding(this.toolbar);
        }
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Invalidating the child as well means a full refresh also rebinds the toolbar.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the toolbar binding's pending work as part of this binding's pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, so a caller waiting for bindings
        // waits for both.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int bindId) {
        switch (localFieldId) {
            case 0:
                return toolbar((IconTextBinding) observable, bindId);
            default:
                return false;
        }
    }

    /**
     * Reached through onFieldChange for local field 0. A bindId of 0 sets bit 0 and reports the
     * change as handled; any other bindId is ignored.
     */
    private boolean toolbar(IconTextBinding toolbar, int bindId) {
        if (bindId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int applyFlag, Object object) {
        return true;
    }
}
