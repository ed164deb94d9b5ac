/*
 * Binds a user info screen with an action bar, back icon, two info cards, four point rows and a
 * delete button. The constructor maps 25 slots by id, hands sixteen views to the parent, tags the
 * root and marks it dirty. Nothing is data-bound, so executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class UserInfoBinding extends UserInfoBindingBase {

    /**
     * Id to slot map for mapBindings; slot 0 is the root ConstraintLayout and the ids take slots 1
     * to 24.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_1, 3);
        sViewsWithIds.put(R.id.cl_info_1, 4);
        sViewsWithIds.put(R.id.tv_id, 5);
        sViewsWithIds.put(R.id.tv_coins, 6);
        sViewsWithIds.put(R.id.iv_coins, 7);
        sViewsWithIds.put(R.id.tv_coins_count, 8);
        sViewsWithIds.put(R.id.tv_2, 9);
        sViewsWithIds.put(R.id.cl_info_2, 10);
        sViewsWithIds.put(R.id.ll_info_1, 11);
        sViewsWithIds.put(R.id.tv_point_1, 12);
        sViewsWithIds.put(R.id.tv_4, 13);
        sViewsWithIds.put(R.id.ll_info_2, 14);
        sViewsWithIds.put(R.id.tv_point_2, 15);
        sViewsWithIds.put(R.id.tv_5, 16);
        sViewsWithIds.put(R.id.ll_info_3, 17);
        sViewsWithIds.put(R.id.tv_point_3, 18);
        sViewsWithIds.put(R.id.tv_6, 19);
        sViewsWithIds.put(R.id.ll_info_4, 20);
        sViewsWithIds.put(R.id.tv_point_4, 21);
        sViewsWithIds.put(R.id.tv_7, 22);
        sViewsWithIds.put(R.id.cl_bottom, 23);
        sViewsWithIds.put(R.id.btn_delete, 24);
    }

    public long mDirtyFlags = -1L;

    public UserInfoBinding(View root, DataBindingComponent bindingComponent) {
        // 25 slots: the root plus 24 registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (TextView) bindings[24],
                (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[13],
                (TextView) bindings[16], (TextView) bindings[19], (TextView) bindings[22], (TextView) bindings[6],
                (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[15],
                (TextView) bindings[18], (TextView) bindings[21]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit stands for the whole layout being dirty.
            mDirtyFlags = 1;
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
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is reported as accepted, though nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
