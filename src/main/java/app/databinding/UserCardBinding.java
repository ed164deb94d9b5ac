/*
 * Binds a user card, made of a FrameLayout container, a rounded avatar and two texts, and fills
 * the avatar and name from a User variable. setUser, or setVariable with id 60, stores the user,
 * sets dirty bit 0 and requests a rebind. executeBindings then takes and clears the flags under
 * the lock, and if bit 0 or bit 1 is set it loads the avatar and writes the name. invalidateAll
 * sets bit 1, so the first rebind after construction runs the same path.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.weldania.core.dao.User;

import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class UserCardBinding extends UserItemBinding4 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1;

  static {
      // Only tv_manage is found by id, into slot 3. Slots 0 to 2 (root, avatar and name view) are
      // found through their layout tags instead.
      sViewsWithIds.put(R.id.tv_manage, 3);
  }

  public UserCardBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // Takes the mapped views so they can be handed to the superclass constructor.
  private UserCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (tv_manage) is passed before slot 2, and slot 2 becomes ageView, the view the user
    // name is written into.
    super(bindingComponent, root, (FrameLayout) bindings[0], (RoundedImageView) bindings[1],
        (TextView) bindings[3], (TextView) bindings[2]);
    // Clears the tags of the three views mapBindings located by tag; tv_manage was found by id and
    // is left alone.
    this.container.setTag(null);
    this.avatar.setTag(null);
    this.ageView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit, separate from the user bit 0x1; executeBindings tests
        // both with the 0x3 mask.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // 60 is the id of the user variable
    if (60 == variableId) {
      setUser((User) variable);
    }
    else {
      // Any id other than 60 is rejected, and the value is ignored.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Copying and then zeroing the flags under the lock means a setUser arriving during the rest
    // of this method sets a fresh bit and gets its own rebind.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String userName = null;
    java.lang.String coverUrl = null;
    User user = this.user;
    // After only setUser the flags are 0x1, and 0x1 & 0x3 is nonzero, so the views update. With a
    // null user, both strings stay null and are passed on as null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (user != null) {
            userName = user.getName();
            coverUrl = user.getAvatarURL();
        }
    }
    // Writes to the views only when the same mask matched, so a rebind with neither bit set leaves
    // the avatar and text untouched.
    if ((dirtyFlags & 0x3L) != 0) {
        ImageBindingAdapter.loadCircleImage(this.avatar, coverUrl);
        TextViewBindingAdapter.setText(this.ageView, userName);
    }
  }

  @Override
  public final void setUser(User user) {
    this.user = user;
    synchronized(this) {
        // Bit 0 marks the user as changed; the OR keeps a pending invalidate bit instead of
        // overwriting it.
        mDirtyFlags |= 0x1L;
    }
    // Notifies registered property listeners of property id 60 before the rebind is scheduled.
    notifyPropertyChanged(60);
    requestRebind();
  }
}
