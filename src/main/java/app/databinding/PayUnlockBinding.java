/*
 * Binds a pay-or-unlock layout: slots 1 to 3 map the pay and unlock texts and a loading
 * ProgressBar, and slot 0 is the root LinearLayout, passed to the base last. setRootTag registers
 * the binding on the root so the library can find it from the view. No variables exist, so
 * executeBindings only clears the flags set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.parau.pro.videochat.R;

public final class PayUnlockBinding extends ProgressBinding2 {
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.tv_pay, 1);
    sViewIds.put(R.id.tv_unlock, 2);
    sViewIds.put(R.id.loading, 3);
  }

  public PayUnlockBinding(View view, DataBindingComponent bindingComponent) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 4, null, sViewIds));
  }
  private PayUnlockBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Arguments follow the base's order, progress bar, pay text, unlock text, then root, so the
    // slots are 3, 1, 2, 0.
    super(bindingComponent, view, (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.layoutProgress.setTag(null);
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
    // Returns true for any id without storing anything.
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
