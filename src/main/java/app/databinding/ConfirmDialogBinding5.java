/*
 * Binds a confirm dialog layout whose root is a LinearLayout. It hands the confirm and wrong
 * frames to the superclass and stores an ActionCallback variable. No view depends on a bound
 * value, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.ActionCallback;
import com.parau.pro.videochat.R;

public final class ConfirmDialogBinding5 extends FrameHolderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 are found by id; slot 0 is the root.
    sViewsWithIds.put(R.id.view_check, 1);
    sViewsWithIds.put(R.id.btn_negative, 2);
    sViewsWithIds.put(R.id.view_wrong, 3);
    sViewsWithIds.put(R.id.btn_positive, 4);
    sViewsWithIds.put(R.id.view_confirm, 5);
  }

  /**
   * Bit 0x2 marks a full refresh; the constructor's invalidateAll replaces the -1 start value.
   */
  public long mDirtyFlags = -1L;

  public ConfirmDialogBinding5(View _root, DataBindingComponent bindingComponent) {
    this(bindingComponent, _root, mapBindings(bindingComponent, _root, 6, sIncludes, sViewsWithIds
        ));
  }

  private ConfirmDialogBinding5(DataBindingComponent _bindingComponent, View _root, 
      Object[] _bindings) {
    // Slot 5 is view_confirm and slot 3 is view_wrong. The views in slots 1, 2 and 4 are located
    // but not kept.
    super(_bindingComponent, _root, (FrameLayout) _bindings[5], (FrameLayout) _bindings[3]);
    ((LinearLayout) _bindings[0]).setTag(null);
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
    if (6 == variableId) {
      // Stored without marking anything dirty or requesting a rebind, since executeBindings reads
      // nothing from it. Any other id returns false.
      this.mWidgetHelper = (ActionCallback) variable;
    }
    else {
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
        mDirtyFlags = 0L;
    }
  }
}
