/*
 * Binds a row of three tag texts: slots 1 to 3 come from the id map and reach the base in order,
 * and slot 0 is the root LinearLayout whose tag is cleared. The binding has no variables, so
 * invalidateAll only sets one dirty bit and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.parau.pro.videochat.R;

public final class TagsBinding extends ThreeTextBinding4 {
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.tv_tag1, 1);
    sViewIds.put(R.id.tv_tag2, 2);
    sViewIds.put(R.id.tv_tag3, 3);
  }

  public TagsBinding(View view, DataBindingComponent bindingComponent) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 4, null, sViewIds));
  }
  private TagsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // setRootTag records this binding on the root under the dataBinding tag so it can be found
    // from the view.
    setRootTag(view);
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
    // Any id is reported as set and nothing is stored.
    return true;
  }

  @Override
  public final void executeBindings() {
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
