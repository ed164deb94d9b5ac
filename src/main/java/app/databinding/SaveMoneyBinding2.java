/*
 * Binds a layout whose RelativeLayout root holds a SaveMoneyView and two TextViews. mapBindings
 * places these in slots 1 to 3 from viewIdMap, and the constructor passes them to the
 * SaveMoneyBinding superclass. There is no data to bind: setVariable() ignores its value and
 * onFieldChange() returns false. invalidateAll() marks the one dirty bit and schedules a pass, and
 * executeBindings() clears it, so hasPendingBindings() is true only between the two.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.billing.ui.vip.SaveMoneyView;
import com.parau.pro.videochat.R;


public final class SaveMoneyBinding2 extends SaveMoneyBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set. The constructor's invalidateAll() replaces it with 1, the only bit this class
     * uses.
     */
    public long dirtyFlags = -1;

    public SaveMoneyBinding2(View root, DataBindingComponent bindingComponent) {
        // Four slots: index 0 is the root, found by its tag since it has no viewIdMap entry, and
        // indices 1 to 3 are the ids below.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private SaveMoneyBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (SaveMoneyView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under androidx.databinding.library.R.id.dataBinding so it can be found
        // from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No view is touched, so clearing the bit is all a pass does.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, final Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdMap.put(R.id.sm_discount, 1);
        viewIdMap.put(R.id.tv_months, 2);
        viewIdMap.put(R.id.tv_subscribe, 3);
    };

}
