/*
 * Binds a gift item layout: slot 0 is the root LinearLayout and slot 1 the view mapped from the
 * gift image id, passed to the base as an ImageView. A url variable is accepted but not kept, so
 * executeBindings has nothing to push to the views and only clears the dirty flags; updateViews
 * does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class GiftItemBinding extends ImageBinding3 {
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.iv_gift, 1);
  }

  public GiftItemBinding(View view, DataBindingComponent bindingComponent) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 2, null, sViewIds));
  }
  private GiftItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (android.widget.ImageView) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // For id 41 the value is cast to String, so a non-String argument throws ClassCastException;
    // any other id returns false.
    if (41 == variableId) {
        String url = (String) variable;
    }
    else {
        variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    // Clearing under the lock makes hasPendingBindings return false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void updateViews() {
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
