/*
 * Binds a layout by finding its title and content text views through the id table and handing them
 * to the TextPairBinding base, which keeps them. Its only state is one dirty bit: construction
 * sets it through invalidateAll, which also schedules a rebind, and executeBindings clears it
 * without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

/**
 * Binding for dialog_like_page: its two text views. It binds no variables.
 */
public final class TextPairBinding3 extends TextPairBinding {
  /**
   * Slot numbers into the mapBindings array: 1 for the title, 2 for the content, and 0 for the
   * root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public TextPairBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TextPairBinding3(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The casts need both ids to be TextViews in the layout; any other view type there throws a
    // ClassCastException.
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings runs, and false from then on.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every set is rejected.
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
