/*
 * Binds a web view layout whose FrameLayout root includes a billing progress layout and also holds
 * a WebView and a window container. The included layout arrives in slot 1 as its own
 * SingleTextBinding3. This binding registers as that binding's container and forwards
 * invalidation, pending checks and execution to it. A change the included binding reports through
 * onFieldChange sets dirty bit 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class WebViewBinding2 extends TripleViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in all; setIncludes records that the view in slot 0 includes
        // layout_billing_progress, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_billing_progress"}, new int[] {1}, new int[] {R.layout.layout_billing_progress});
        sViewsWithIds = new SparseIntArray();
        // The WebView and the window container take slots 2 and 3, after the include.
        sViewsWithIds.put(R.id.wv_content, 2);
        sViewsWithIds.put(R.id.wv_window_container, 3);
    }


    public long mDirtyFlags = -1L;

    public WebViewBinding2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (SingleTextBinding3) bindings[1], (FrameLayout) bindings[0], (WebView) bindings[2], (FrameLayout) bindings[3]);

        // Makes this binding the container of the included one, so that binding's rebind requests
        // are driven from here.
        setContainedBinding((ViewDataBinding) this.item);
        this.firstView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full refresh; the included binding is invalidated as well.
            mDirtyFlags = 2L;
        }
        ((ViewDataBinding) item).invalidateAll();
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included layout still counts as pending here.
        if (((ViewDataBinding) item).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Own flags are cleared before the include's bindings run.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn((ViewDataBinding) item);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id returns false.
                return onChangeItem((SingleTextBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(SingleTextBinding3 Item, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
