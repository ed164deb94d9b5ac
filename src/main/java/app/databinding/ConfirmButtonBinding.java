/*
 * Binds a layout whose root LinearLayout holds one button view found by id. No variable is bound,
 * so the flag cycle only records that a rebind is pending, and executeBindings clears that mark
 * without touching any view.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class ConfirmButtonBinding extends BasicButtonBinding {

  public long mDirtyFlags = -1L;

  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.parau.pro.videochat.R.id.confirm, 1);
  }


  public ConfirmButtonBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // Three slots: index 0 is the root and index 1 is the view with id confirm.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ConfirmButtonBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, root ,
        (com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLayout) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Tags the root with this binding so the binding can be looked up from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 marks a full invalidation; hasPendingBindings reports true until executeBindings
      // resets the flags to 0.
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
    // Returns true for any id and stores nothing.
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
