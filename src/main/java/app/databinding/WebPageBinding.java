/*
 * Binds a web page layout. mapBindings fills five slots using both an include table and an id
 * table, and the constructor passes the header space, the included billing progress binding, its
 * frame and the web view to the parent. No variables are bound, so the only dirty state is bit 1
 * from invalidateAll and bit 0 from changes in the included binding. Each pass clears them and
 * then runs the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.parau.pro.videochat.R;

public final class WebPageBinding extends WebViewBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root, the frame, the included binding, the header space and the web
        // view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        String[] layouts = new String[]{"layout_billing_progress"};
        // the billing progress layout is included as binding 2 inside view 1
        sIncludes.setIncludes(1, layouts, new int[]{2}, new int[]{R.layout.layout_billing_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 3);
        sViewsWithIds.put(R.id.web_view, 4);
    }

    public long mDirtyFlags;

    public WebPageBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private WebPageBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (Space) bindings[3], (SingleTextBinding3) bindings[2], (FrameLayout) bindings[1], (WebView) bindings[4]);

        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag((Object) null);

        // Makes this binding the owner of the included one so its changes reach onFieldChange.
        setContainedBinding(this.contentLayout);

        this.frame.setTag((Object) null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b10L;
        }
        // Invalidates the included binding as well, so one call refreshes both.
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0b0L;
        }
        // Runs the included binding even though this layout has nothing of its own to bind.
        executeBindingsOn(contentLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the included binding, is observed. Field id 0 sets bit 0, and
        // anything else reports no change.
        if (localFieldId != 0) {
            return false;
        }
        SingleTextBinding3 layout = (SingleTextBinding3) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        return true;

    }
}
