/*
 * Binds a layout where a horizontal scroll view carries a row of text views and a gift image. It
 * looks up six views by id and passes them to TagScrollBinding. Since nothing is bound from data,
 * it only tracks whether a rebind is pending.
 */
package app.databinding;

public final class GiftScrollBinding extends TagScrollBinding  {

    public static final android.util.SparseIntArray viewIdMap  = new android.util.SparseIntArray();
    static {
        // Each id gets a slot from 1 to 6. Slot 0 is the root FrameLayout, so mapBindings is asked
        // for 7 entries, and adding an id means raising that count.
        viewIdMap.put(com.parau.pro.videochat.R.id.ll_scroll, 1);
        viewIdMap.put(com.parau.pro.videochat.R.id.hsv, 2);
        viewIdMap.put(com.parau.pro.videochat.R.id.ll_text, 3);
        viewIdMap.put(com.parau.pro.videochat.R.id.tv_from, 4);
        viewIdMap.put(com.parau.pro.videochat.R.id.iv_gift, 5);
        viewIdMap.put(com.parau.pro.videochat.R.id.tv_to, 6);
    }

    public long dirtyFlags = -1L;

    public GiftScrollBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    // Views are taken from the array filled by mapBindings, indexed as in viewIdMap.
    private GiftScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are reordered to fit this call, not taken in id order. For example, tv_from is
        // mapped to 4 and arrives as the fifth view argument, while tv_to, mapped to 6, comes
        // last.
        super(bindingComponent, root, (android.widget.HorizontalScrollView) bindings[2],
                (android.widget.ImageView) bindings[5],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[6]
);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view under the data-binding tag id, so lookups from
        // the view return it.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it. It is true from construction until the first executeBindings.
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
        return true;
    }

    // The layout has no observable fields.
    @Override
    public final boolean onFieldChange(int sourceId, Object observable, int fieldId) {
        return false;
    }
}
