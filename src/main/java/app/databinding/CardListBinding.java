/*
 * Binds a card layout with a description, a list and two buttons, and attaches one click-listener
 * variable to both buttons. setVariable stores the listener and raises bit 0 of dirtyFlags, while
 * invalidateAll sets bit 1. executeBindings takes a snapshot of the flags and clears them, then
 * reattaches the listener when either bit is set. The flags are read and written only inside
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.parau.pro.videochat.R;

public final class CardListBinding extends ActionListBaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 0 to 2 are absent from this table. They hold the views that the constructor casts
        // to the root ConstraintLayout and the two buttons.
        VIEW_IDS.put(R.id.card, 3);
        VIEW_IDS.put(R.id.tv_desc, 4);
        VIEW_IDS.put(R.id.rv_list, 5);
    }

    public CardListBinding(View root, DataBindingComponent bindingComponent) {
        // Asks for six slots: 0 to 2 for the root and the buttons, and 3 to 5 from VIEW_IDS.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private CardListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (Button) bindings[2], (RecyclerView) bindings[5],
                (TextView) bindings[4]);
        CardView card = (CardView) bindings[3];
        negativeButton.setTag(null);
        positiveButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }
    @Override
    public final void executeBindings() {
        // Copying the flags and zeroing them inside the lock means a change made during the pass
        // sets fresh bits, and its own requestRebind queues another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
        // The listener is read once into a local, so both buttons receive the same one. It is null
        // until setVariable has stored a listener.
        View.OnClickListener clickListenerGetClickListener = this.clickListener;
        // The 0x3 mask covers bit 0 (listener changed) and bit 1 (full invalidate). Right after
        // construction the flags are 2, and 2 & 3 = 2, so both buttons get the current listener.
        if((dirtyFlags & 0x3L) != 0) {
            this.negativeButton.setOnClickListener(clickListenerGetClickListener);
            this.positiveButton.setOnClickListener(clickListenerGetClickListener);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 alone marks a full rebind, and the 0x3 mask in executeBindings picks it up.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 45, which tells the caller the variable does not
        // belong to this binding.
        boolean variableSet = true;
            // 45 is the binding id of the click listener variable
            if (45 == variableId) {
                this.clickListener = (View.OnClickListener) variable;
                synchronized(this) {
                    // Bit 0 records that the listener changed. It is OR-ed in so that a pending
                    // invalidate bit is kept.
                    dirtyFlags |= 0x1L;
                }
                // notifyPropertyChanged informs observers of this binding, and requestRebind then
                // schedules executeBindings.
                notifyPropertyChanged(45);
                requestRebind();
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
