/*
 * Sets up a card layout whose two text views share one click listener, while the remaining views
 * are only located. setClickListener records the listener and marks bit 0x1. executeBindings
 * attaches the listener to titleText and subtitleText whenever bit 0x1 or the full-rebind bit 0x2
 * is set. No other view is bound, so the description text and the dividers are left to callers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class FaqDetailBinding extends ItemActionBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title id comes from the net.garrimex resources and the rest from the app's own. Slots
        // 3–7 must stay below the array size of 8.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.scroller, 4);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.desc, 5);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.divider_h, 6);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.divider_v, 7);
    }
    /**
     * Starts at all ones, and the constructor's invalidateAll replaces that with 0x2 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read outside the lock. A listener set just after the flags were taken may be attached in
        // this pass and then again in the next.
        android.view.View.OnClickListener clickListener = this.mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setOnClickListener(clickListener);
            this.subtitleText.setOnClickListener(clickListener);
        }
    }
    public FaqDetailBinding(View root, DataBindingComponent bindingComponent) {
        // 8 slots: 0 is the CardView, 1 and 2 are tagged text views, and 3 to 7 come from
        // sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FaqDetailBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Argument order must match the superclass constructor: desc, title, slot 2, the two
        // dividers, then slot 1. The TextView casts alone would not catch a swapped pair.
        super(bindingComponent, root, (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2],
                (View) bindings[6], (View) bindings[7], (TextView) bindings[1]);
        ScrollView scroller = (ScrollView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                return dirtyFlags != 0;
            }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        switch (localFieldId) {
            // Only the click listener variable, id 45, is accepted; other ids return false.
            case 45 :
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
        }
        return false;
    }
    @Override
    public final void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // Reports the change under the same id 45 that setVariable accepts.
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
