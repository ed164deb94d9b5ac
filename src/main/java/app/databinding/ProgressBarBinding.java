/*
 * Binds a progress layout with a RoundFrameLayout bar and an inner view inside a FrameLayout root.
 * The views are passed to MatchProgressBinding2, which receives the root FrameLayout from slot 0
 * as its third argument. Afterwards the class only keeps a pending-rebind flag.
 */
package app.databinding;

public final class ProgressBarBinding extends MatchProgressBinding2  {

    public static final android.util.SparseIntArray viewIdMap  = new android.util.SparseIntArray();
    static {
        // bar and inner_pro take slots 1 and 2. Slot 0 holds the root, so mapBindings is sized 3.
        viewIdMap.put(com.parau.pro.videochat.R.id.bar, 1);
        viewIdMap.put(com.parau.pro.videochat.R.id.inner_pro, 2);
    }

    public long dirtyFlags = -1L;

    public ProgressBarBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Views are taken from the array filled by mapBindings, indexed as in viewIdMap.
    private ProgressBarBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (com.lorvavan.chat.ui.widgets.RoundFrameLayout) bindings[1],
                ((android.view.View) bindings[2]),
                (android.widget.FrameLayout) bindings[0]);
        // Clears the tag on the container view that the superclass holds.
        this.container.setTag(null);
        // Unlike the other concrete bindings here, this one attaches itself to the root through
        // ViewDataBinding's setRootTag helper instead of setting the dataBinding tag directly.
        setRootTag(root);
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
        // Resets the flag under the lock so that hasPendingBindings turns false.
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
