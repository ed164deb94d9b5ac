/*
 * Binds a card layout holding a coin icon, a coin count text and a price text to a data-binding
 * object that has no variables or observed fields. The constructor maps four views, passes the
 * card and two texts to the superclass and keeps the icon only as a local, then calls
 * invalidateAll(). Because executeBindings() sets no view values, a rebind only clears
 * mDirtyFlags.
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

public final class CoinPriceBinding extends CardTextBinding {

    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    static {
        idToIndexMap.put(R.id.iv_coins, 1);
        idToIndexMap.put(R.id.tv_coins, 2);
        idToIndexMap.put(R.id.price, 3);
    }

    public long mDirtyFlags = -1L;

    public CoinPriceBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idToIndexMap));
    }

    private CoinPriceBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 0 is the card root, slot 3 the price text and slot 2 the coin count text, matching
        // the ids in idToIndexMap.
        super(bindingComponent, root, (CardView) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        // The icon is cast but not kept, so a view of another type at slot 1 still throws here.
        ImageView coinsIcon = (ImageView) bindings[1];
        card.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used; no setter or field change sets any other bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Applies the pending bindings.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // Reacts to a change of an observed field.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Sets a binding variable by its id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id even though nothing is stored.
        return true;
    }

    // Whether any bindings are pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
