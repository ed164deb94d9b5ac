/*
 * Holds the ConstraintLayout root and the title bar, history and arrow views of a screen, with no
 * bound values. A single dirty bit, set by invalidateAll and cleared by executeBindings, is all
 * that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

/**
 * Binding for fragment_messages: the constraint root, the title bar, the history button and the arrow icon. It binds no variables.
 */
public final class FragmentMessagesBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // The ids map to slots 1 to 3; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.iv_history, 2);
    sViewsWithIds.put(R.id.iv_arrow, 3);
  }

  public final ConstraintLayout rootLayout;
  public final View titleBar;
  public final ImageView historyButton;
  public final ImageView arrowIcon;

  /**
   * All ones only until the constructor's invalidateAll sets it to 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMessagesBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Four slots: the root plus the three id-mapped views.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentMessagesBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root is both a field and slot 0; its layout tag is cleared once it has been mapped.
    this.rootLayout.setTag(null);
    this.titleBar = (View) bindings[1];
    this.historyButton = (ImageView) bindings[2];
    this.arrowIcon = (ImageView) bindings[3];
    // Stores this binding on the root view so it can be found from that view later.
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
      // Nothing is bound, so resetting the flag completes the pass.
      mDirtyFlags = 0;
    }
  }
}
