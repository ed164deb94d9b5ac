/*
 * Binds a picker dialog layout: slots 1 to 4 hold the title, time, ok and cancel views from the id
 * map, and slot 0 is the root FrameLayout. The cancel and ok entries are cast to FrameLayout and
 * the time and title to TextView, passed in the base's parameter order 0, 4, 3, 2, 1. No variables
 * are bound, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.parau.pro.videochat.R;

public final class PickerDialogBinding extends ThreeFrameBinding {
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.tv_title, 1);
    sViewIds.put(R.id.tv_time, 2);
    sViewIds.put(R.id.tv_ok, 3);
    sViewIds.put(R.id.tv_cancel, 4);
  }

  public PickerDialogBinding(View view, DataBindingComponent bindingComponent) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 5, null, sViewIds));
  }
  private PickerDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (android.widget.FrameLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clearing the tag through avatarFrame1 clears the root's tag after mapping.
    this.avatarFrame1.setTag(null);
    // setRootTag stores this binding under the root's dataBinding tag so the library can look it
    // up from the view.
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
    // Any id is reported as set; no value is stored.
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
