/*
 * Binds a dialog with a FrameLayout root and three text views: a title, a description and an OK
 * view. mapBindings fills four slots using VIEW_IDS, and the private constructor passes them to
 * TextTripleBinding in the order description, title, OK. No variables exist, so a rebind only
 * resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class DialogBinding3 extends TextTripleBinding {

  public static final SparseIntArray VIEW_IDS;

  /**
   * Set to all ones until invalidateAll runs in the constructor.
   */
  public long mDirtyFlags = -1;

  public DialogBinding3(View root, DataBindingComponent bindingComponent) {
    // bindings
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }

  private DialogBinding3(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The base parameter order differs from the slot order, so changing VIEW_IDS entries means
    // reordering these casts too.
    super(bindingComponent,
            root,
            (TextView)bindings[2],
            (TextView)bindings[1],
            (TextView)bindings[3]);
    ((FrameLayout)bindings[0]).setTag(null);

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
    // Returns true for any id, though nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.tv_title, 1);
    VIEW_IDS.put(R.id.tv_desc, 2);
    VIEW_IDS.put(R.id.view_ok, 3);
  }
}
