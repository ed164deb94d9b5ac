/*
 * Binds a layout whose LinearLayout root holds a HeadView above an RtlViewPager. The public
 * constructor maps three slots, the head view at 1 and the pager at 2 as set in sViewsWithIds. The
 * private constructor passes them in that order to DualViewBinding. It then tags the root with
 * this binding and requests a rebind; since no variables exist, executeBindings only resets
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.HeadView;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;
import com.parau.pro.videochat.R;

public final class HeadViewPagerBinding extends DualViewBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Set to -1 so it is nonzero from the start; the constructor's invalidateAll then sets it to 1.
   */
  public long mDirtyFlags = -1;

  static {
      sViewsWithIds.put(R.id.headview, 1);
      sViewsWithIds.put(R.id.viewpager, 2);
  }

  public HeadViewPagerBinding(View root, DataBindingComponent bindingComponent) {
    // The slot count must exceed the largest slot number in sViewsWithIds. Here that is 2, so
    // three slots cover the root and both views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // Takes the mapped views so they can be handed to the superclass constructor.
  private HeadViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (HeadView) bindings[1], (RtlViewPager) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
    // Returns true for any id and ignores the value, since this layout binds nothing.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
