/*
 * Binds a layout whose root is itself a RecyclerView: a slot count of 1 with no id map makes
 * mapBindings return only the root. No variables exist, so setVariable accepts any id,
 * executeBindings only clears the dirty flags, and onFieldChange always returns false.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class RecyclerBinding5 extends RecyclerBinding4 {

  public RecyclerBinding5(View view, DataBindingComponent bindingComponent) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 1, null, null));
  }
  private RecyclerBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
    this.recyclerView.setTag(null);
    // setRootTag stores this binding on the root view under the dataBinding tag, letting the
    // library look it up from the view later.
    setRootTag(view);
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
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
