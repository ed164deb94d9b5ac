package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingtags.TagKeys;
import com.parau.pro.videochat.R;

public final class CoinPriceBinding extends CardTextBinding {

    /**
     * Slot 0 is the card view itself, so only slots 1 to 3 need ids.
     */
    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    static {
        idToIndexMap.put(R.id.iv_coins, 1);
        idToIndexMap.put(R.id.tv_coins, 2);
        idToIndexMap.put(R.id.price, 3);
    }

    public long mDirtyFlags = -1L;

    public CoinPriceBinding(View root, DataBindingComponent bindingComponent) {
        // The size 4 is the highest slot (3) plus one.
        this(root, bindingComponent, ViewDataBinding.W(bindingComponent, root, 4, null, idToIndexMap));
    }

    private CoinPriceBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        // The icon is read only into a local, and no field keeps it.
        ImageView coinsIcon = (ImageView) bindings[1];
        // cardView is assigned by the parent constructor from slot 0, so this call must follow
        // super.
        cardView.setTag(null);
        root.setTag(TagKeys.dataBinding, this);
        J();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void J() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        h0();
    }

    // Applies the pending bindings.
    @Override
    public final void d() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // Reacts to a change of an observed field.
    @Override
    public final boolean e0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    // Sets a binding variable by its id.
    @Override
    public final boolean k0(int variableId, Object variable) {
        return true;
    }

    // Whether any bindings are pending.
    @Override
    public final boolean l() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
