/*
 * Binds a layout that is only a root FrameLayout, with one mapped slot, no ids and no variables,
 * so executeBindings only clears the pending flag.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;


public final class SingleFrameBinding extends BaseBinding2 {

  public long mDirtyFlags = -1L;


  public SingleFrameBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // With a null id table and one slot, only the root is mapped, at index 0.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private SingleFrameBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent,
      Object[] bindings) {
    // This base takes the root before the binding component.
    super(root, bindingComponent);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 keeps hasPendingBindings true until the next executeBindings.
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
