/*
 * Finds the views of a purchase status dialog and passes them to the superclass. The dialog has a
 * success section, two pending stages and close and OK buttons. It takes no variables. Slots 1 to
 * 13 come from the id table, the root layout is slot 0, and running bindings only clears the
 * pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.parau.pro.videochat.R;

public final class PurchaseStatusBinding extends DialogBinding4 {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each entry gives the slot that mapBindings fills for that id, and the constructor reads
    // views back by these same numbers.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.status_success, 3);
    sViewsWithIds.put(R.id.icon, 4);
    sViewsWithIds.put(R.id.btn_ok, 5);
    sViewsWithIds.put(R.id.status_pending_stage1, 6);
    sViewsWithIds.put(R.id.progress, 7);
    sViewsWithIds.put(R.id.tv_wait, 8);
    sViewsWithIds.put(R.id.status_pending_stage2, 9);
    sViewsWithIds.put(R.id.progress2, 10);
    sViewsWithIds.put(R.id.tv_wait_2, 11);
    sViewsWithIds.put(R.id.tv_desc, 12);
    sViewsWithIds.put(R.id.btn_close, 13);
  }

  public long mDirtyFlags = -1L;

  public PurchaseStatusBinding(View root, DataBindingComponent bindingComponent) {
    // Fourteen slots: the thirteen ids plus the root at index 0.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private PurchaseStatusBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Arguments follow the superclass parameter order. The close button (slot 13) comes first and
    // the second wait text (slot 11) comes last.
    super(bindingComponent, root, (Button) bindings[13], (Button) bindings[5], (ImageView) bindings[2], (ConstraintLayout) bindings[6],
        (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[3], (TextView) bindings[1],
        (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[11]);
    // icon and the progress bars are only type checked
    ImageView icon = (ImageView) bindings[4];
    ProgressBar progress = (ProgressBar) bindings[7];
    ProgressBar progress2 = (ProgressBar) bindings[10];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Ties this binding to the root view through the library's helper rather than setting the tag
    // directly.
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
      return  mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
      // Returns true for any variable id, since nothing here reads a variable.
      return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Only marks the bindings clean; no view is changed.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
