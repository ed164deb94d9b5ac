/*
 * Binds a confirm dialog layout that has no variables: the constructor maps eight view slots,
 * hands four to the base, casts three more to local variables, then registers itself on the root
 * and requests a first binding. Since no data is bound, executeBindings only clears the dirty
 * flags and setVariable accepts any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class ConfirmDialogBinding8 extends FrameTextBinding6 {
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.tv_title, 1);
    sViewIds.put(R.id.tv_content, 2);
    sViewIds.put(R.id.ll_action, 3);
    sViewIds.put(R.id.btn_negative, 4);
    sViewIds.put(R.id.btn_cancel, 5);
    sViewIds.put(R.id.btn_positive, 6);
    sViewIds.put(R.id.btn_confirm, 7);
  }

  public ConfirmDialogBinding8(View view, DataBindingComponent bindingComponent) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 8, null, sViewIds));
  }
  private ConfirmDialogBinding8(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[7]
        );
    // Casting these slots makes construction fail with ClassCastException if the layout holds
    // views of other types.
    ShadowLayout negativeButton = (ShadowLayout) bindings[4];
    ShadowLayout positiveButton = (ShadowLayout) bindings[6];
    ConstraintLayout actionLayout = (ConstraintLayout) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
    // Returns true for any id without storing the value, so setVariable never reports an unknown
    // id.
    return true;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flags under the lock makes hasPendingBindings report false until invalidateAll
    // runs again.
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
