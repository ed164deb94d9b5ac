/*
 * Binds a three-option radio layout whose LinearLayout root holds three rows, each a LinearLayout
 * with a RadioButton, plus a cities frame with a cities text and an add text. mapBindings fills
 * ten slots from VIEW_IDS, and the private constructor passes nine views to RadioOptionsBinding;
 * the root only has its tag cleared. No variables are bound, so rebinding just resets the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class RadioGroupBinding extends RadioOptionsBinding {

  public static final SparseIntArray VIEW_IDS;

  public long mDirtyFlags = -1;

  public RadioGroupBinding(View root, DataBindingComponent bindingComponent) {
    // bindings
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
  }

  private RadioGroupBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The order is by kind, not by slot: the frame, rows 1 to 3, buttons 1 to 3, then tv_add
    // before tv_cities.
    super(bindingComponent,
            root,
            (FrameLayout)bindings[5],
            (LinearLayout)bindings[1],
            (LinearLayout)bindings[3],
            (LinearLayout)bindings[8],
            (RadioButton)bindings[2],
            (RadioButton)bindings[4],
            (RadioButton)bindings[9],
            (TextView)bindings[7],
            (TextView)bindings[6]);
    ((LinearLayout)bindings[0]).setTag(null);

    // data binding tag
    setRootTag(root);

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
    // Slot numbers here must stay below the count of 10 given to mapBindings.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.ll_1, 1);
    VIEW_IDS.put(R.id.rb_1, 2);
    VIEW_IDS.put(R.id.ll_2, 3);
    VIEW_IDS.put(R.id.rb_2, 4);
    VIEW_IDS.put(R.id.fl_cities, 5);
    VIEW_IDS.put(R.id.tv_cities, 6);
    VIEW_IDS.put(R.id.tv_add, 7);
    VIEW_IDS.put(R.id.ll_3, 8);
    VIEW_IDS.put(R.id.rb_3, 9);
  }
}
