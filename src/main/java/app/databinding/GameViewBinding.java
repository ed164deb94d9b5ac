/*
 * Binds a web view screen with a header space, a swipe-to-refresh wrapper, a progress bar and an
 * empty-state view. The public constructor maps six slots by id. The private one passes the web
 * view, space, empty view and refresh layout to the parent, tags the root and requests a first
 * pass. No variables are bound, so the dirty flag is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvavan.chat.module.messages.jump.FixedWebView;
import com.lorvavan.chat.ui.widgets.EmptyView;
import com.parau.pro.videochat.R;

public final class GameViewBinding extends WebRefreshBinding {

    // layout view id -> index in the mapped bindings array
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * -1 means a pass is pending from the moment the binding is created.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.head_view, 1);
        viewIds.put(R.id.view_root, 2);
        viewIds.put(R.id.game_view, 3);
        viewIds.put(R.id.progress_bar, 4);
        viewIds.put(R.id.view_empty, 5);
    }

    public GameViewBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots: the root FrameLayout at 0, then indices 1 to 5 from viewIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private GameViewBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The parent takes the slots in the order 3, 1, 5, 2, not in id order, so changing viewIds
        // indices means updating these casts.
        super(bindingComponent, root, (FixedWebView) bindings[3], (Space) bindings[1], (EmptyView) bindings[5],
                (SwipeRefreshLayout) bindings[2]);
        // The cast fails with ClassCastException if the progress_bar id maps to another view type.
        ProgressBar progressBar = (ProgressBar) bindings[4];
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only clears the flag.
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
        // The scheduled pass clears the flag set just above.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is reported as handled; nothing is stored.
        return true;
    }
}
