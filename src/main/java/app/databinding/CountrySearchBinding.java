/*
 * Binds a country search layout. It passes the search field, the list and a text view to the
 * superclass and tags the root with this binding. There are no variables or expressions, so a
 * rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.ClearEditText;
import com.lorvavan.chat.ui.widgets.onerecycler.OneRecyclerView;
import com.parau.pro.videochat.R;

public final class CountrySearchBinding extends FrameTextBinding4 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 2, ll_country, is located but not passed to the superclass.
    sViewsWithIds.put(R.id.cet_country, 1);
    sViewsWithIds.put(R.id.ll_country, 2);
    sViewsWithIds.put(R.id.tv_country, 3);
    sViewsWithIds.put(R.id.orv, 4);
  }

  public long mDirtyFlags = -1L;

  public CountrySearchBinding(View _root, DataBindingComponent bindingComponent) {
    this(bindingComponent, _root, mapBindings(bindingComponent, _root, 5, sIncludes, sViewsWithIds
        ));
  }

  private CountrySearchBinding(DataBindingComponent _bindingComponent, View _root, 
      Object[] _bindings) {
    // Passed in this order: cet_country (slot 1), orv (slot 4), tv_country (slot 3).
    super(_bindingComponent, _root, (ClearEditText) _bindings[1], (OneRecyclerView) _bindings[4], (TextView) _bindings[3]);
    ((LinearLayout) _bindings[0]).setTag(null);
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // One bit is enough because the only pending work is a full refresh.
        mDirtyFlags = 1L;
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
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flag is the whole pass, and it makes hasPendingBindings return false until the
    // next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
