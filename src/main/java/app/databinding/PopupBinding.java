/*
 * Turns the inflated popup layout into typed views. mapBindings fills six slots from VIEW_IDS, and
 * the private constructor passes the close icon, list, root, description and title to
 * ListPanelBinding. The top background image in slot 1 is cast but not stored. After the root is
 * tagged and invalidateAll is called, every rebind only clears the 0x1 dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.parau.pro.videochat.R;


/**
 * Binds the popup list layout. It exposes no variables, so setVariable and onFieldChange have nothing to
 * handle.
 */
public final class PopupBinding extends ListPanelBinding {

  public static final SparseIntArray VIEW_IDS;

  public long mDirtyFlags = -1;

  public PopupBinding(View root, DataBindingComponent bindingComponent) {
    // bindings
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private PopupBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The root ConstraintLayout in slot 0 goes to the base as a view and also has its tag cleared
    // below.
    super(bindingComponent,
            root,
            (ImageView)bindings[2],
            (RecyclerView)bindings[5],
            (ConstraintLayout)bindings[0],
            (TextView)bindings[4],
            (TextView)bindings[3]);
    // not passed on; only the cast is kept
    ImageView ivTopBg = (ImageView)bindings[1];
    ((ConstraintLayout)bindings[0]).setTag(null);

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
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.iv_top_bg, 1);
    VIEW_IDS.put(R.id.iv_close, 2);
    VIEW_IDS.put(R.id.tv_title, 3);
    VIEW_IDS.put(R.id.tv_desc, 4);
    VIEW_IDS.put(R.id.recycle_view, 5);
  }
}
