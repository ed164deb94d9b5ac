/*
 * Binds a game list screen layout that has no variables. The constructor maps nine slots, eight of
 * them by id, casts them to the header, web view, refresh, progress, empty-state and spacer views
 * the superclass takes, and requests one rebind. executeBindings only clears the dirty flag, so
 * hasPendingBindings is true from invalidateAll until that clear.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvavan.chat.module.activities.view.ActivityViewHeader;
import com.lorvavan.chat.ui.widgets.EmptyView;
import com.parau.pro.videochat.R;

public final class GameListBinding extends ActivityViewBinding {

    /**
     * Ids fill slots 1-8. Slot 0 is the root FrameLayout, whose tag is cleared in the constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.head_view, 1);
        viewIds.put(R.id.header, 2);
        viewIds.put(R.id.refresh, 3);
        viewIds.put(R.id.view_root, 4);
        viewIds.put(R.id.game_view, 5);
        viewIds.put(R.id.empty_head_view, 6);
        viewIds.put(R.id.progress_bar, 7);
        viewIds.put(R.id.view_empty, 8);
    }

    public long mDirtyFlags = -1L;

    public GameListBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private GameListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. For example, slot
        // 6, empty_head_view, is passed first as a Space, so a layout change must keep each cast
        // matched to its slot.
        super(bindingComponent, root, (Space) bindings[6], (WebView) bindings[5], (Space) bindings[1],
                (ActivityViewHeader) bindings[2], (ProgressBar) bindings[7], (ImageView) bindings[3],
                (EmptyView) bindings[8], (SwipeRefreshLayout) bindings[4]);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts every id and ignores the value, since nothing in this layout is bound.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
