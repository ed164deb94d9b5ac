/*
 * Concrete binding for a layout that wraps a recycler view with two empty-state views. It maps
 * view ids to slots and hands the views it finds to EmptyListBinding3. Because the layout binds no
 * data, its dirty flag only records whether a rebind is pending.
 */
package app.databinding;

public final class EmptyListBinding extends EmptyListBinding3  {

    /**
     * Slot numbers start at 1 because mapBindings keeps the root view at index 0. Three ids plus
     * the root give the size 4 passed to mapBindings.
     */
    public static final android.util.SparseIntArray viewIdMap  = new android.util.SparseIntArray();
    static {
        viewIdMap.put(com.parau.pro.videochat.R.id.orv, 1);
        viewIdMap.put(com.parau.pro.videochat.R.id.emptyView, 2);
        viewIdMap.put(com.parau.pro.videochat.R.id.likeShipEmptyView, 3);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public EmptyListBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Views are taken from the array filled by mapBindings, indexed as in viewIdMap.
    private EmptyListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // For example, orv is mapped to 1, so bindings[1] is the view cast to
        // CustomOneRecyclerView and passed last.
        super(bindingComponent, root, (com.lorvavan.chat.ui.widgets.EmptyView) bindings[2],
                (com.lorvavan.chat.ui.widgets.LikeShipEmptyView) bindings[3],
                (com.lorvavan.chat.ui.widgets.onerecycler.CustomOneRecyclerView) bindings[1]
);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Registers this binding on the root under the data-binding tag id, so the binding can be
        // retrieved from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
        }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        // Returns true for any id without storing the value. executeBindings reads no variables.
        return true;
    }

    // The layout has no observable fields.
    @Override
    public final boolean onFieldChange(int sourceId, Object observable, int fieldId) {
        return false;
    }
}
