/*
 * Binds a LinearLayout holding a gift image and a count text found by id. There are no variables,
 * so invalidateAll only marks a rebind as pending, and executeBindings clears the mark without
 * updating any view.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class GiftCountBinding extends ImageTextBinding2 {

  public long mDirtyFlags = -1L;

  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.parau.pro.videochat.R.id.iv_gift, 1);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_count, 2);
  }


  public GiftCountBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // Three slots: index 0 is the root, 1 is the iv_gift image and 2 is the tv_count text, cast
    // and passed to the base constructor in that order.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private GiftCountBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, root ,
        (android.widget.ImageView) bindings[1],
        (android.widget.TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is used; hasPendingBindings stays true from here until executeBindings runs.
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
  public final boolean setVariable(int variableId,  Object variable) {
    // Accepts any id without storing it.
    boolean variableSet = true;
      return variableSet;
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
