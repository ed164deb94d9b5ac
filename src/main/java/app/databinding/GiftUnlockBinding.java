/*
 * Binds a card layout holding unlock and coins texts, a gift image inside a linear layout, and two
 * frame views. A six-entry id map finds the views, which are passed to StatusLayoutBinding. The
 * dirty flag only records a pending rebind, because no data is bound.
 */
package app.databinding;

public final class GiftUnlockBinding extends StatusLayoutBinding  {

    public static final android.util.SparseIntArray viewIdMap  = new android.util.SparseIntArray();
    static {
        viewIdMap.put(com.parau.pro.videochat.R.id.tv_unlock, 1);
        viewIdMap.put(com.parau.pro.videochat.R.id.view_gift, 2);
        viewIdMap.put(com.parau.pro.videochat.R.id.iv_gift, 3);
        viewIdMap.put(com.parau.pro.videochat.R.id.tv_coins, 4);
        viewIdMap.put(com.parau.pro.videochat.R.id.fl_cancel, 5);
        viewIdMap.put(com.parau.pro.videochat.R.id.fl_btn, 6);
    }

    /**
     * -1L marks everything dirty until the constructor calls invalidateAll, which narrows it to
     * the single bit 1.
     */
    public long dirtyFlags = -1L;

    public GiftUnlockBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    // Views are taken from the array filled by mapBindings, indexed as in viewIdMap.
    private GiftUnlockBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // fl_btn in slot 6 is passed first and fl_cancel in slot 5 second. Both are cast to
        // FrameLayout, so swapping them would compile but connect the wrong views.
        super(bindingComponent, root, (android.widget.FrameLayout) bindings[6],
                (android.widget.FrameLayout) bindings[5],
                (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[1],
                (android.widget.LinearLayout) bindings[2]
);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        // Stores this binding on the root under the data-binding tag so it can be found from the
        // view.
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
        // Clears the flag under the lock. There are no expressions to evaluate, so a rebind
        // changes no view.
        synchronized(this) {
                dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        // Accepts any variable id and returns true; the value is not stored anywhere.
        return true;
    }

    // The layout has no observable fields.
    @Override
    public final boolean onFieldChange(int sourceId, Object observable, int fieldId) {
        return false;
    }
}
