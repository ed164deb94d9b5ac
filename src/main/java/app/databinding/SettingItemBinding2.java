package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

import databindingres.BindingIds;

/**
 * Binds no variables. It only exposes views looked up by id.
 */
public final class SettingItemBinding2 extends RoundedImageCardBinding {
  // View id to its index in the bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids come from two resource classes. Each must be distinct: SparseIntArray.put keeps only the
    // later index for a repeated key.
    sViewsWithIds.put(net.garrimex.R.id.icon, 1);
    sViewsWithIds.put(net.garrimex.R.id.title, 2);
    sViewsWithIds.put(net.garrimex.R.id.content, 3);
    sViewsWithIds.put(com.parau.pro.videochat.R.ViewIds.arrow_right, 4);
    sViewsWithIds.put(com.parau.pro.videochat.R.ViewIds.to_detail, 5);
  }

  public SettingItemBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The count 6 is one above the highest index in sViewsWithIds (5).
    this(root, bindingComponent, ViewDataBinding.W(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private SettingItemBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The casts must match each view's layout class. The argument order follows the superclass
    // constructor, not index order.
    super(root, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5],
        (RoundedImageView) bindings[1], bindingComponent);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(BindingIds.dataBinding, this);
    J();
  }

  @Override
  public final void J() {
    synchronized(this) {
        // Replaces the all-ones initial value with the full-invalidation bit 0x1.
        mDirtyFlags = 0x1L;
    }
    h0();
  }

  @Override
  public final boolean l() {
    // The lock keeps this read consistent with the writes in J() and d().
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean e0(int localFieldId, int fieldId, Object variable) {
    return false;
  }

  @Override
  public final boolean k0(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as set, although nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void d() {
    // Nothing is bound, so this only clears the dirty bits.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // Pending-binding bits; all set until the first invalidation
  public long mDirtyFlags = 0xffffffffffffffffL;
}
