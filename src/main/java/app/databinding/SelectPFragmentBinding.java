/*
 * Binds a layout whose root frame holds a recycler view and a close image, found once at
 * construction through the id table below. A single dirty bit tells the binding framework whether
 * a rebind is pending: the constructor sets it through invalidateAll, which also schedules the
 * rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.parau.pro.videochat.R;

/**
 * Binding for select_p_fragment: the channel list and its close button. It binds no variables.
 */
public final class SelectPFragmentBinding extends ViewDataBinding {
  /**
   * Maps each layout id to its slot in the array mapBindings returns; slot 0 is the root, which is
   * why the array size passed is 3.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
  }

  public final RecyclerView recyclerView;
  public final ImageView closeView;

  /**
   * Overwritten with 0x1 by invalidateAll at the end of construction, then cleared to 0 by
   * executeBindings.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public SelectPFragmentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private SelectPFragmentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.recyclerView = (RecyclerView) bindings[1];
    this.closeView = (ImageView) bindings[2];
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are only read and written under this lock, so a check and a clear cannot
    // interleave.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
