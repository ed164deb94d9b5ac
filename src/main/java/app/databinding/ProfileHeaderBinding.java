/*
 * Concrete profile-header binding with no bindable variables: it finds its views once and keeps
 * only a pending-rebind flag. The constructor has mapBindings fill a ten-slot array, using
 * sViewsWithIds for slots 1 to 9 and treating slot 0 as the root ConstraintLayout. It passes seven
 * of those views to the parent in the parent's own parameter order. invalidateAll() then sets bit
 * 0x1 and schedules a rebind, and executeBindings() only clears the bits because no expression
 * writes to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;


public final class ProfileHeaderBinding extends ProfileCardBinding {
  // View id to its index in the bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.space, 1);
    sViewsWithIds.put(R.id.tv_show, 2);
    sViewsWithIds.put(R.id.cl_avatar, 3);
    sViewsWithIds.put(R.id.avatar, 4);
    sViewsWithIds.put(R.id.avatar_review, 5);
    sViewsWithIds.put(R.id.mine_edit, 6);
    sViewsWithIds.put(R.id.user_name, 7);
    sViewsWithIds.put(R.id.vip_logo, 8);
    sViewsWithIds.put(R.id.login, 9);
  }

  public ProfileHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 10 must stay one above the largest mapped index, 9, so adding another id needs a larger
    // size.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ProfileHeaderBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (RoundedImageView) bindings[4], (RoundedImageView) bindings[5],
        (TextView) bindings[9], (ImageView) bindings[6], (TextView) bindings[2],
        (TextView) bindings[7], (LinearLayout) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id without storing anything, since there is no variable to receive
    // it.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // Pending-binding bits; all set until the first invalidation
  public long mDirtyFlags = 0xffffffffffffffffL;
}
