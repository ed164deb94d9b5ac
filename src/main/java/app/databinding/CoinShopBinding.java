/*
 * Maps the views of a coin shop screen into the superclass and binds no data to them. These are
 * the coin count and its label, a close icon, a title, a purchase notice, an item list and a
 * support view. The constructor fills eleven slots but keeps only seven views, tags the root with
 * this binding and queues a first pass. executeBindings only clears the dirty flag, and
 * setVariable accepts any id and value without storing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.billing.ui.support.ShowSupportView;
import com.parau.pro.videochat.R;

public final class CoinShopBinding
        extends SupportListBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Slot 0 is the root. Slots 1 to 10 follow the entries here, and the constructor picks the
        // views by these numbers.
        viewIndexes.put(R.id.parent, 1);
        viewIndexes.put(R.id.coin_top, 2);
        viewIndexes.put(R.id.iv_close, 3);
        viewIndexes.put(com.parau.pro.videochat.R.id.title, 4);
        viewIndexes.put(R.id.my_coins, 5);
        viewIndexes.put(R.id.coins_num, 6);
        viewIndexes.put(R.id.item_container, 7);
        viewIndexes.put(R.id.recycle_view, 8);
        viewIndexes.put(R.id.purchase_notify, 9);
        viewIndexes.put(R.id.layout_support, 10);
    }

    public long dirtyFlags;

    public CoinShopBinding(android.view.View target, DataBindingComponent componentBinding) {
        this(target, componentBinding, ViewDataBinding.mapBindings(componentBinding, target, 11, null, viewIndexes));
    }

    private CoinShopBinding(View target, DataBindingComponent componentBinding, Object[] bindings) {
        super(componentBinding, target, (TextView) bindings[6], (ImageView) bindings[3],
                (ShowSupportView) bindings[10], (TextView) bindings[5], (TextView) bindings[9],
                (RecyclerView) bindings[8], (TextView) bindings[4]);
        // these views are mapped but not kept by this binding
        ConstraintLayout coinTop = (ConstraintLayout) bindings[2];
        FrameLayout itemContainer = (FrameLayout) bindings[7];
        LinearLayout parentLayout = (LinearLayout) bindings[1];
        this.dirtyFlags = -1;

        ((ConstraintLayout) bindings[0]).setTag(null);

        target.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is the only bit ever set, so hasPendingBindings is true from here until the
            // next executeBindings.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, so callers get no signal that a variable does not belong to
        // this layout.
        return true;
    }

}
