/*
 * Binds the home screen layout: slot 0 is the root FrameLayout and slots 1 to 4 come from the id
 * map for the pager, bottom bar, hollow layout and count-down view. No variables are bound, so
 * setVariable accepts any id and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.parau.pro.videochat.R;

public final class MainHomeBinding extends MainBottomBinding {
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.home_vp, 1);
    sViewIds.put(R.id.bottom_bar, 2);
    sViewIds.put(R.id.hollow_layout, 3);
    sViewIds.put(R.id.cdv, 4);
  }

  public MainHomeBinding(View view, DataBindingComponent bindingComponent) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 5, null, sViewIds));
  }
  private MainHomeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The base takes the bottom bar first, then the count-down view, hollow layout and pager, so
    // slots 2, 4, 3 and 1 are passed in that order; a different order would fail the casts.
    super(bindingComponent, view, (com.lorvavan.chat.ui.widgets.BottomBar) bindings[2]
        , (com.lorvavan.chat.ui.widgets.CountDownView) bindings[4]
        , (com.lorvavan.chat.ui.widgets.HollowLayout) bindings[3]
        , (com.lorvavan.chat.module.home.HomeViewPager) bindings[1]
        );
    ((FrameLayout) bindings[0]).setTag(null);
    // setRootTag stores this binding under the root's dataBinding tag so the library can look it
    // up from the view.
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
