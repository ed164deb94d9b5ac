/*
 * Binds a login card layout. The avatar, name, description, login and skip views are found by id
 * and passed to the base class, and the root FrameLayout is checked by cast. There are no
 * variables or observed fields, so the binding cycle is one pending bit: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class LoginBinding extends AvatarCardBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        // Five ids fill slots 1 to 5 after the root at 0, hence an array size of 6.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_name, 1);
        viewIdMap.put(R.id.tv_desc, 2);
        viewIdMap.put(R.id.view_login, 3);
        viewIdMap.put(R.id.view_skip, 4);
        viewIdMap.put(R.id.iv_avatar, 5);
    }

    public LoginBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private LoginBinding(View view, DataBindingComponent bindingComponent, Object[] os) {
        // The arguments follow the base constructor's order, so slot 5, the avatar, comes first
        // and slot 1, the name, comes third.
        super(bindingComponent, view, (RoundedImageView) os[5], (TextView) os[2], (TextView) os[1], (FrameLayout) os[3], (TextView) os[4]);
        ((FrameLayout) os[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit, cleared by executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int id1) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int applyFlag, Object object) {
        // Every id is accepted and the object is dropped.
        return true;
    }
}
