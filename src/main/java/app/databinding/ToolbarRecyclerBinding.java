/*
 * Binds a LinearLayout holding a toolbar and a recycler list. It finds both views through the id
 * map and passes them to ToolbarListBinding. After that it only tracks whether a rebind is
 * pending, since the layout binds no data.
 */
package app.databinding;

public final class ToolbarRecyclerBinding extends ToolbarListBinding  {

    public static final android.util.SparseIntArray viewIdMap  = new android.util.SparseIntArray();
    static {
        // toolbar gets slot 1 and orv slot 2, with the root LinearLayout at slot 0, giving the
        // size 3 passed to mapBindings.
        viewIdMap.put(com.parau.pro.videochat.R.id.toolbar, 1);
        viewIdMap.put(com.parau.pro.videochat.R.id.orv, 2);
    }

    public long dirtyFlags = -1L;

    public ToolbarRecyclerBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Views are taken from the array filled by mapBindings, indexed as in viewIdMap.
    private ToolbarRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The recycler from slot 2 is passed before the toolbar from slot 1.
        super(bindingComponent, root, (com.lorvavan.chat.ui.widgets.onerecycler.OneRecyclerView) bindings[2],
                (com.lorvavan.chat.ui.widgets.Toolbar) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root under the data-binding tag id.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        // Resets the flag under the lock so that hasPendingBindings turns false. No view is
        // touched.
        synchronized(this) {
                dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return true;
    }

    // The layout has no observable fields.
    @Override
    public final boolean onFieldChange(int sourceId, Object observable, int fieldId) {
        return false;
    }
}
