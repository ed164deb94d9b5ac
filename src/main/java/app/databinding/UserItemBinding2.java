/*
 * Binds a user row: two text views show values read from a User, and a click listener goes on the
 * avatar image. Each variable has its own dirty bit, 0x1 for the user and 0x2 for the listener,
 * while 0x4 means a full rebind. This lets executeBindings touch only the views whose inputs
 * changed, and the user's getters are called only when the user bit or the full bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import co.weldania.core.dao.User;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class UserItemBinding2 extends UserItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_icon, 4);
        sViewsWithIds.put(R.id.user_age, 5);
        sViewsWithIds.put(R.id.tv_country, 6);
    }
    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        co.weldania.core.dao.User user = this.mUser;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        java.lang.String userEntityID = null;
        java.lang.String userName = null;
        // Mask 0x5 is the user bit plus the full bit. A null user leaves both strings null, which
        // clears both text views.
        if ((dirtyFlags & 0x5L) != 0) {
            if(user != null) {
                userEntityID = user.getEntityID();
                userName = user.getName();
            }
        }
        // Example: after only setClickListener the flags are 0x2. 0x2 & 0x6 is nonzero, so the
        // avatar is updated, while 0x2 & 0x5 is zero, so the texts are not recomputed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.avatarImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // nameText receives the entity id and statusText the user name.
            TextViewBindingAdapter.setText(this.nameText, userEntityID);
            TextViewBindingAdapter.setText(this.statusText, userName);
        }
    }
    public UserItemBinding2(View root, DataBindingComponent bindingComponent) {
        // Seven slots: 0 is the root layout, 1 to 3 are tagged views, and 4 to 6 come from
        // sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private UserItemBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[6],
                (TextView) bindings[5], (RoundedImageView) bindings[4], (TextView) bindings[1]);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                return dirtyFlags != 0;
            }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses 0x4 because 0x1 and 0x2 belong to the two variables. The full bit is caught
                // by both masks 0x5 and 0x6, so every view is refreshed.
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        // Accepts id 40 for the user and id 45 for the click listener; anything else returns
        // false.
        switch (localFieldId) {
            case 40 :
                setUser((co.weldania.core.dao.User) variable);
                return true;
            case 45 :
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
        }
        return false;
    }
    @Override
    public final void setUser(co.weldania.core.dao.User user) {
        this.mUser = user;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
