/*
 * Binds a layout holding an empty view, a refresh layout and a list. It declares no variables, so
 * only bit 0 from invalidateAll is ever tracked, and executeBindings just clears it. mapBindings
 * fills four slots: the root frame in slot 0 and the three ids from the table in slots 1 to 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvavan.chat.ui.widgets.EmptyView;
import com.parau.pro.videochat.R;

public final class EmptyRecycleBinding extends RecyclerEmptyBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.srl, 2);
        sViewsWithIds.put(R.id.recycle_view, 3);
    }

    public long mDirtyFlags;

    public EmptyRecycleBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private EmptyRecycleBinding(View view, DataBindingComponent component, Object[] bindings) {
        // The parent receives the empty view from slot 1 and the list from slot 3.
        super(component, view, (EmptyView) bindings[1], (RecyclerView) bindings[3]);
        // only type-checked, the refresh layout is not kept
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) bindings[2];

        // -1 keeps the binding pending until invalidateAll narrows it to bit 0.
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag((Object) null);

        // Registers this binding on the root view so it can be looked up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0b0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Returns true for any id without storing the value.
        return true;

    }
}
