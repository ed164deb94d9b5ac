/*
 * Binds a dialog whose root is a CardView holding negative and positive ShadowLayout buttons and a
 * cancel and a confirm FrameLayout. Only the two FrameLayouts reach DualFrameBinding2, cancel
 * first, while the buttons are cast from their slots but not kept. The binding has no variables,
 * so its dirty flag only records that a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class ConfirmDialogBinding9 extends DualFrameBinding2 {

  public static final SparseIntArray VIEW_IDS;

  public long mDirtyFlags = -1;

  public ConfirmDialogBinding9(View root, DataBindingComponent bindingComponent) {
    // bindings
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private ConfirmDialogBinding9(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent,
            root,
            (FrameLayout)bindings[2],
            (FrameLayout)bindings[4]);
    // not passed on; only the casts are kept
    ShadowLayout btnNegative = (ShadowLayout)bindings[1];
    // Each cast throws ClassCastException if the layout no longer has a ShadowLayout with that id.
    ShadowLayout btnPositive = (ShadowLayout)bindings[3];
    ((CardView)bindings[0]).setTag(null);

    // data binding tag
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);

    // invalidate
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any rebind request reduces to this one bit, which executeBindings simply clears.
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
    VIEW_IDS.put(R.id.btn_negative, 1);
    VIEW_IDS.put(R.id.view_cancel, 2);
    VIEW_IDS.put(R.id.btn_positive, 3);
    VIEW_IDS.put(R.id.view_confirm, 4);
  }
}
