/*
 * Binds a row of two image views, a plain view, a LinearLayout, a radio button and a text view
 * under a constraint root; the layout declares no variables. mapBindings locates the views by id,
 * the parent constructor receives them, and setRootTag links the root to this binding before
 * invalidateAll marks it dirty. Rebinding only clears the flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class PaySelectBinding extends RadioOptionBinding  {


    /**
     * Seven ids take slots 1 to 7 and the root slot 0, hence the array size 8.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im_icon, 1);
        sViewsWithIds.put(R.id.inner_parent, 2);
        sViewsWithIds.put(R.id.flag, 3);
        sViewsWithIds.put(R.id.icons_parent, 4);
        sViewsWithIds.put(R.id.coins_icon, 5);
        sViewsWithIds.put(R.id.reward_coin, 6);
        sViewsWithIds.put(R.id.pay_select, 7);
    }

    public long dirtyFlags = -1L;

    public PaySelectBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PaySelectBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Order follows the parent's parameters: coins_icon (slot 5), flag (3), icons_parent (4),
        // im_icon (1), pay_select (7) and reward_coin (6).
        super(bindingComponent, root
            , (ImageView) bindings[5]
            , (View) bindings[3]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[1]
            , (RadioButton) bindings[7]
            , (TextView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);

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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int localFieldIndex) {
        return false;
    }

    /**
     * Any id is accepted and ignored, so setVariable always returns true without changing a view.
     */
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
