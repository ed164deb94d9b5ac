/*
 * Binds a layout whose root is a LinearLayout holding a RecyclerView, a spacer, and a
 * ConstraintLayout with a description and an image. The public constructor has mapBindings fill a
 * six-slot array from the VIEW_IDS table, and the private one casts each slot and hands the views
 * to RecyclerHeaderBinding, then tags the root and invalidates. No variables are bound, so
 * rebinding only clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.parau.pro.videochat.R;

public final class BackupBinding extends RecyclerHeaderBinding {

  public static final SparseIntArray VIEW_IDS;

  /**
   * Starts with every bit set, and the constructor's invalidateAll narrows it to the single 0x1
   * bit.
   */
  public long mDirtyFlags = -1;

  public BackupBinding(View root, DataBindingComponent bindingComponent) {
    // bindings
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private BackupBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(root,
            (View)bindings[2],
            (ImageView)bindings[5],
            (TextView)bindings[4],
            (ConstraintLayout)bindings[3],
            (RecyclerView)bindings[1],
            bindingComponent);
    ((LinearLayout)bindings[0]).setTag(null);

    // data binding tag
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);

    // invalidate
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object data) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.recycle_view, 1);
    VIEW_IDS.put(R.id.space, 2);
    VIEW_IDS.put(R.id.cl_backup, 3);
    VIEW_IDS.put(R.id.tv_desc, 4);
    VIEW_IDS.put(R.id.iv_backup, 5);
  }
}
