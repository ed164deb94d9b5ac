/*
 * Binds a card made of a CardView, a message TextView and a Button. setVariable recognises only
 * variable id 25, whose value must be an Integer, and executeBindings does nothing beyond clearing
 * the flags. The constructor maps three slots, clears the card's tag, tags the root with this
 * binding and calls invalidateAll, so one rebind pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class InviteCardBinding extends ActionButtonBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // For id 25 the value is cast and unboxed, so a null or non-Integer argument throws before
        // true is returned; any other id returns false.
        if (25 == variableId) {
            ((Integer) variable).intValue();
            return true;
        }
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.btn_invite, 2);
    }

    public InviteCardBinding(View root, DataBindingComponent bindingComponent) {
        // Slot 0 is the CardView passed on as cvCard, slot 1 the message TextView and slot 2 the
        // Button.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views already looked up from the layout.
    private InviteCardBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[2], (CardView) bindings[0], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.cvCard.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 rather than 1 as its rebind value. hasPendingBindings() only checks for non-zero.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
