/*
 * Binds a match screen: a header view, a call group with accept, reject and detail views, and a
 * connecting group with a progress view and a cancel image. Ten ids are mapped to slots and the
 * views are passed to MatchPageBinding3. The dirty flag only records that a rebind is pending,
 * since nothing is bound from data.
 */
package app.databinding;

public final class MatchPageBinding extends MatchPageBinding3  {

    public static final android.util.SparseIntArray viewIdMap  = new android.util.SparseIntArray();
    static {
        // Slots 1 to 10 follow the order of the puts. Slot 0 is the root ConstraintLayout, which
        // is why mapBindings is asked for 11 entries.
        viewIdMap.put(com.parau.pro.videochat.R.id.match_page_view, 1);
        viewIdMap.put(com.parau.pro.videochat.R.id.guide_bottom, 2);
        viewIdMap.put(com.parau.pro.videochat.R.id.group_call, 3);
        viewIdMap.put(com.parau.pro.videochat.R.id.call_reject, 4);
        viewIdMap.put(com.parau.pro.videochat.R.id.call_accept, 5);
        viewIdMap.put(com.parau.pro.videochat.R.id.call_detail, 6);
        viewIdMap.put(com.parau.pro.videochat.R.id.group_connect, 7);
        viewIdMap.put(com.parau.pro.videochat.R.id.view_connecting, 8);
        viewIdMap.put(com.parau.pro.videochat.R.id.progress, 9);
        viewIdMap.put(com.parau.pro.videochat.R.id.call_cancel, 10);
    }

    public long dirtyFlags = -1L;

    public MatchPageBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    // Views are taken from the array filled by mapBindings, indexed as in viewIdMap.
    private MatchPageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments are ordered for this call, not by slot. call_accept (slot 5) comes first as a
        // LottieAnimationView, then call_cancel (slot 10), and the header view in slot 1 appears
        // seventh.
        super(bindingComponent, root, (com.airbnb.lottie.LottieAnimationView) bindings[5],
                (android.widget.ImageView) bindings[10],
                (android.widget.TextView) bindings[6],
                (android.widget.ImageView) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (com.lorvavan.chat.module.match.MatchPageHeadView) bindings[1],
                (com.lorvavan.chat.ui.widgets.MatchProgress) bindings[9],
                (android.widget.TextView) bindings[8]
);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so lookups from the view return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind. The executeBindings that follows only clears
        // the flag back to 0.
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
        // Takes the lock so that it sees the latest value written by invalidateAll or
        // executeBindings.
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
