/*
 * Concrete binding for a settings row with no bindable variables: it locates the row's views once
 * and tracks only whether a rebind is pending. The constructor maps a six-slot array through
 * sViewsWithIds and hands four of the views to the parent, whose constructor takes the root first
 * and the binding component last. It then clears the root's binding tag and calls invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;


public final class SettingItemBinding2 extends RoundedImageCardBinding {
  // View id to its index in the bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.parau.pro.videochat.R.id.icon, 1);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.title, 2);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.content, 3);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.arrow_right, 4);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.to_detail, 5);
  }

  public SettingItemBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Six slots: 0 is the root ConstraintLayout, and 1 to 5 are filled from sViewsWithIds.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private SettingItemBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(root, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5],
        (RoundedImageView) bindings[1], bindingComponent);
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
    // The lock keeps this read consistent with the writes in invalidateAll() and executeBindings().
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
    // Returns true for any id and stores nothing, as no variable exists to receive it.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the bits is the whole pass; hasPendingBindings() then reports false until
      // invalidateAll() runs again.
      mDirtyFlags = 0;
    }
  }

  // Pending-binding bits; all set until the first invalidation
  public long mDirtyFlags = 0xffffffffffffffffL;
}
