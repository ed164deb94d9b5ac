/*
 * Binds a layout with a FrameLayout root, title and description TextViews, a ShadowLayout and a
 * second FrameLayout found under tv_recharge, all in slots 1 to 4 through viewIdMap. The
 * constructor passes slots 2, 4 and 1 to the TextFrameBinding superclass. No data is bound, so
 * executeBindings() only clears the dirty flag that invalidateAll() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;


public final class RechargeDialogBinding2 extends TextFrameBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public RechargeDialogBinding2(View root, DataBindingComponent bindingComponent) {
        // Five slots: the root at 0, located by its tag because it has no viewIdMap entry, plus
        // the four ids below.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private RechargeDialogBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The order is description (slot 2), the tv_recharge FrameLayout (slot 4), then title
        // (slot 1). Swapping the two TextViews would still compile but bind the wrong views.
        super(bindingComponent, root, (TextView) bindings[2], (FrameLayout) bindings[4], (TextView) bindings[1]);
        ShadowLayout btnConfirm = (ShadowLayout) bindings[3];
        ((FrameLayout) bindings[0]).setTag(null);
        // This keyed tag is stored separately from the plain tag cleared on slot 0, so neither
        // call undoes the other.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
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
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.tv_desc, 2);
        viewIdMap.put(R.id.btn_confirm, 3);
        viewIdMap.put(R.id.tv_recharge, 4);
    };

}
