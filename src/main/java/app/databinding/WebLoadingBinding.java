/*
 * Binds a frame layout that holds a web view and a Lottie loading animation. The views are mapped
 * by id, handed to the parent, and the root is tagged before the first pass is requested. No
 * variables or observed fields exist, so the dirty flag only tracks whether that pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.AppearLottieAnimationView;
import com.parau.pro.videochat.R;

public final class WebLoadingBinding extends WebLottieBinding {

    // layout view id -> index in the mapped bindings array
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.guide_web, 1);
        viewIds.put(R.id.loading, 2);
    }

    public WebLoadingBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots: the root FrameLayout at 0, the web view at 1 and the loading view at 2.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private WebLoadingBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The casts throw ClassCastException if guide_web or loading map to other view types.
        super(bindingComponent, root, (WebView) bindings[1], (AppearLottieAnimationView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so the pass only resets the flag.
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
        // Schedules the pass that clears the flag set just above.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is accepted without being stored.
        return true;
    }
}
