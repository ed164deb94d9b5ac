/*
 * Binds a card with two text views and two frame containers, rooted in a CardView, for a layout
 * with no variables; mapBindings finds the views by id, the parent constructor receives them,
 * setRootTag links the root to this binding and invalidateAll marks it dirty. Rebinding only
 * clears dirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class UnlockCardBinding extends FrameTextBinding  {


    /**
     * Four ids take slots 1 to 4 and the root slot 0, so the array size is 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_unlock, 1);
        sViewsWithIds.put(R.id.fl_cancel, 2);
        sViewsWithIds.put(R.id.fl_btn, 3);
        sViewsWithIds.put(R.id.tv_coins, 4);
    }

    public long dirtyFlags = -1L;

    public UnlockCardBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private UnlockCardBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Passed in the parent's order: fl_btn (slot 3), fl_cancel (2), tv_coins (4), tv_unlock
        // (1).
        super(bindingComponent, root
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]);
        ((CardView) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No observable fields exist, so a field change never requests a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int localFieldIndex) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        return true;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
