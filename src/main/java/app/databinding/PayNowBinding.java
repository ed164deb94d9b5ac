/*
 * Binds a LinearLayout holding a RecyclerView and a pay button. Two ids map to slots 1 and 2, and
 * the views are passed to PayNowBinding2. After that the class only manages a pending-rebind flag,
 * because the layout binds no data.
 */
package app.databinding;

public final class PayNowBinding extends PayNowBinding2  {

    public static final android.util.SparseIntArray viewIdMap  = new android.util.SparseIntArray();
    static {
        // Two ids plus the root at slot 0 mean mapBindings needs 3 entries, and adding a view here
        // means raising that count.
        viewIdMap.put(com.parau.pro.videochat.R.id.recycle_view, 1);
        viewIdMap.put(com.parau.pro.videochat.R.id.pay_now, 2);
    }

    public long dirtyFlags = -1L;

    public PayNowBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Views are taken from the array filled by mapBindings, indexed as in viewIdMap.
    private PayNowBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // pay_now (slot 2) is passed before recycle_view (slot 1).
        super(bindingComponent, root, (android.widget.Button) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
        // Reads the flag under the same lock used by invalidateAll and executeBindings. It is true
        // from construction until the first executeBindings.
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
                // Clears the flag, and no view is changed because the layout has no expressions.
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
