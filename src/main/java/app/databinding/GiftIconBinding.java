/*
 * Binds a layout with a LinearLayout root and one gift ImageView, which is passed to
 * ImageActionBinding. The constructor maps two slots, tags the root and marks the binding dirty.
 * setVariable accepts two variable ids and casts their values, so a value of the wrong type throws
 * a ClassCastException. Neither value is stored or drawn, executeBindings only clears the flags,
 * and both click callbacks do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.FileMessage;

import com.parau.pro.videochat.R;

public final class GiftIconBinding extends ImageActionBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1, which keeps every bit set until invalidateAll narrows it.
   */
  public long mDirtyFlags = -1;

  static {
      sViewsWithIds.put(R.id.iv_gift, 1);
  }

  public GiftIconBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  // Takes the mapped views so they can be handed to the superclass constructor.
  private GiftIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Uses bit 2 (0x4) rather than the bit 0 that the sibling bindings use. Any nonzero value
        // makes hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // 18 is the message variable, 41 the url variable; both are only type-checked here
    if (18 == variableId) {
      FileMessage message = (FileMessage) variable;
    }
    else if (41 == variableId) {
      String url = (String) variable;
    }
    else {
      // Unknown ids return false, which tells the caller this layout does not declare that
      // variable.
      variableSet = false;
    }
    return variableSet;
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

  /**
   * Empty, so a primary click routed here has no effect.
   */
  @Override
  public final void onPrimaryClick() {
  }

  @Override
  public final void onSecondaryClick() {
  }
}
