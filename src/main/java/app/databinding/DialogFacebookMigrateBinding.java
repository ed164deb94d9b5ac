/*
 * Locates the avatar, the name and the two answer views of the migrate dialog once and exposes
 * them. Unlike the other bindings here, it keeps a dirty flag. invalidateAll sets the flag,
 * hasPendingBindings reports it and executeBindings clears it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

import com.parau.pro.videochat.R;

/**
 * Binding for dialog_facebook_migrate: the avatar, the name and the yes/no buttons. It binds no
 * variables.
 */
public final class DialogFacebookMigrateBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps the view ids to bindings slots 1 to 4; slot 0 is the LinearLayout root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_head, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_yes, 3);
    sViewsWithIds.put(R.id.tv_no, 4);
  }

  public final RoundedImageView ivHead;
  public final TextView tvName;
  public final TextView yesButton;
  public final TextView noButton;

  /**
   * Starts as all ones, but the constructor's invalidateAll replaces that with 1 before any other
   * use.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public DialogFacebookMigrateBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Five slots hold the root plus indices 1 to 4.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DialogFacebookMigrateBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivHead = (RoundedImageView) bindings[1];
    this.tvName = (TextView) bindings[2];
    this.yesButton = (TextView) bindings[3];
    this.noButton = (TextView) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0 is used, since there are no variables to track separately.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction or any invalidateAll until executeBindings runs.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the only work here, since no view reads a variable.
      mDirtyFlags = 0;
    }
  }
}
