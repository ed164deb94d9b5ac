/*
 * Binds a ConstraintLayout holding an icon and age, name and country text views. Each view is
 * mapped by id into slots 1 to 4 and passed to the superclass. The binding has no variables or
 * observed fields, and its dirty bit only marks the pass requested by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

import com.parau.pro.videochat.R;

public final class UserInfoBinding2 extends TextCardBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.tv_age, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.country, 4);
    }

    public UserInfoBinding2(View _root, DataBindingComponent bindingComponent) {
        this(_root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, _root, 5,
                null, sViewsWithIds));
    }

    private UserInfoBinding2(View _root, DataBindingComponent bindingComponent, Object[] boundViews) {
        // The superclass takes _root first and the component last, with the views in reverse slot
        // order: country (4), name (3), tv_age (2), icon (1). For example, R.id.country was
        // registered as 4, so boundViews[4] is the first view passed.
        super(_root, (TextView) boundViews[4], (TextView) boundViews[3], (TextView) boundViews[2],
                (RoundedImageView) boundViews[1], bindingComponent);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        // Stores this binding on the root view.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 keeps hasPendingBindings returning true until executeBindings resets the
                // flags to 0.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
