/*
 * Binds a login form with a ConstraintLayout root: an id field and a password field, each with a
 * delete icon and a stroke view, an eye icon for the password, a close icon and a login view.
 * mapBindings fills ten slots from VIEW_IDS, and the private constructor passes nine of them to
 * InputBarBinding; the root is kept only to clear its tag. With no variables, rebinding only
 * resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class LoginBinding2 extends InputBarBinding {

  public static final SparseIntArray VIEW_IDS;

  public long mDirtyFlags = -1;

  public LoginBinding2(View root, DataBindingComponent bindingComponent) {
    // bindings
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
  }

  private LoginBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Arguments follow the base constructor, not slot order: the two edit texts, the close, delete
    // and eye icons, the two strokes, then the login view as a TextView.
    super(bindingComponent,
            root,
            (EditText)bindings[1],
            (EditText)bindings[4],
            (ImageView)bindings[9],
            (ImageView)bindings[2],
            (ImageView)bindings[6],
            (ImageView)bindings[5],
            (View)bindings[3],
            (View)bindings[7],
            (TextView)bindings[8]);
    ((ConstraintLayout)bindings[0]).setTag(null);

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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.et_id, 1);
    VIEW_IDS.put(R.id.iv_delete_id, 2);
    VIEW_IDS.put(R.id.stroke_id, 3);
    VIEW_IDS.put(R.id.et_pw, 4);
    VIEW_IDS.put(R.id.iv_eye, 5);
    VIEW_IDS.put(R.id.iv_delete_pw, 6);
    VIEW_IDS.put(R.id.stroke_pw, 7);
    VIEW_IDS.put(R.id.view_login, 8);
    VIEW_IDS.put(R.id.iv_close, 9);
  }
}
