/*
 * Binds a payment result dialog layout that has no variables. The constructor maps eighteen slots,
 * seventeen of them by id, and passes those seventeen to the superclass. They cover the close,
 * status, amount, time, user and order views, plus the ok, loading, pending and support sections
 * and their buttons. The constructor then registers the binding on the root and requests one
 * rebind, and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.billing.ui.support.ShowSupportView;
import com.parau.pro.videochat.R;

public final class PayResultBinding extends ShowSupportBinding {

    /**
     * Ids fill slots 1-17. Slot 0 is the root FrameLayout, which is not passed to the superclass.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.iv_close, 1);
        viewIds.put(R.id.iv_pay_status, 2);
        viewIds.put(R.id.tv_money, 3);
        viewIds.put(R.id.tv_pay_status, 4);
        viewIds.put(R.id.tv_time, 5);
        viewIds.put(R.id.tv_user_id, 6);
        viewIds.put(R.id.tv_order_id, 7);
        viewIds.put(R.id.layout_ok, 8);
        viewIds.put(R.id.btn_ok, 9);
        viewIds.put(R.id.layout_loading, 10);
        viewIds.put(R.id.iv_loading, 11);
        viewIds.put(R.id.tv_please_wait, 12);
        viewIds.put(R.id.layout_pending, 13);
        viewIds.put(R.id.tv_fail_again_tip, 14);
        viewIds.put(R.id.btn_refresh, 15);
        viewIds.put(R.id.tv_custom_service, 16);
        viewIds.put(R.id.layout_support, 17);
    }

    public long mDirtyFlags = -1L;

    public PayResultBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIds));
    }

    private PayResultBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments are in superclass order, not slot order. For example, slot 9, btn_ok, comes
        // first and slot 15, btn_refresh, second, so each cast must keep matching the view its id
        // maps to.
        super(bindingComponent, root, (Button) bindings[9], (Button) bindings[15], (ImageView) bindings[1],
                (ImageView) bindings[11], (ImageView) bindings[2], (LinearLayout) bindings[10],
                (LinearLayout) bindings[8], (LinearLayout) bindings[13], (ShowSupportView) bindings[17],
                (TextView) bindings[16], (TextView) bindings[14], (TextView) bindings[3], (TextView) bindings[7],
                (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[6]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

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
