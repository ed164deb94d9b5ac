/*
 * Binds a recharge dialog: a ConstraintLayout root with a RelativeLayout content area holding
 * close, title, description and recharge views. Four of those views go to ButtonTextBinding3; the
 * content view is only cast. No values are bound, so executeBindings just clears mDirtyFlags and
 * setVariable accepts every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class RechargeDialogBinding extends ButtonTextBinding3 {

    /**
     * Each value is a slot in bindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.tv_recharge, 5);
    }


    public long mDirtyFlags = -1L;

    public RechargeDialogBinding(View root, DataBindingComponent bindingComponent) {
        // Five ids plus the root give 6 slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private RechargeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the parent's: close (2), description (4), the recharge Button (5),
        // then title (3).
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[4], (Button) bindings[5], (TextView) bindings[3]);

        // Casting slot 1 checks that the content view is a RelativeLayout; any other type throws
        // ClassCastException.
        final RelativeLayout element1 = (RelativeLayout) bindings[1];
        final ConstraintLayout element0 = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings read on the root.
        element0.setTag(null);

        // Stores this binding on the root view so it can be looked up later.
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
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        return true;
    }
}
