/*
 * Binds a layout by finding its tip text view through a one-entry id table and handing it to the
 * TextBinding2 base, which keeps it. One dirty bit is set at construction through invalidateAll,
 * which also schedules a rebind, and executeBindings clears it without updating any view.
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
 * Binding for warning_tip: the tip text. It binds no variables.
 */
public final class WarningTipBinding extends TextBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 for the tip; slot 0 is the root frame, giving mapBindings an array size of 2.
    sViewsWithIds.put(R.id.tv_tip, 1);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public WarningTipBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private WarningTipBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The cast needs the tv_tip view to be a TextView.
    super(bindingComponent, root, (TextView) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x1 is ever used, since no variable or field can mark anything else dirty.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first executeBindings clears the bit.
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
