/*
 * Binds a VIP prompt card holding a message, a coin text, a VIP button and a close icon, all kept
 * as references with no bound values. The constructor maps five slots, clears the card's tag (the
 * card is the root, slot 0), stores this binding on the root and invalidates with bit 1.
 * setVariable accepts any id and returns true, and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class VipDialogBinding extends CardTextBinding3  {

    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        // Slots are 1 message, 2 coin text, 3 VIP button and 4 close icon.
        viewIndexMap.put(R.id.tv_message, 1);
        viewIndexMap.put(R.id.tv_get_coin, 2);
        viewIndexMap.put(R.id.btn_vip, 3);
        viewIndexMap.put(R.id.close, 4);
    }

    public long mDirtyFlags = -1L;

    public VipDialogBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private VipDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
            // The positional order is button (3), close (4), card (0), coin text (2) and message
            // (1), which differs from the id-map order.
            super(bindingComponent, root, (TextView) bindings[3], (ImageView) bindings[4], (CardView) bindings[0],
                    (TextView) bindings[2], (TextView) bindings[1]);
        itemCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                return mDirtyFlags != 0;
            }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
