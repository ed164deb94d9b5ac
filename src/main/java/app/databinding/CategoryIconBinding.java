/*
 * Binds one string label to an icon image. setLabel() stores the value, sets dirty bit 0x1 and
 * schedules a rebind, and executeBindings() later passes the stored label to
 * ImageBindingAdapter.loadCategoryIcon for the icon view. The constructor maps a four-slot view
 * array, drops the binding tags from the views it owns and calls invalidateAll(). Because of that
 * call, the first pass loads the icon with a null label even if no label was ever set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.parau.pro.videochat.R;

public final class CategoryIconBinding extends ImageLabelBinding {
  // View id to its index in the bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_bg, 2);
    sViewsWithIds.put(R.id.unlock, 3);
  }

  public CategoryIconBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Four slots: 0 is the root frame, 1 is the icon view, and 2 and 3 come from sViewsWithIds.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CategoryIconBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3]);
    this.iconView.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
  public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 59 is accepted; any other id returns false to report that the variable is unknown to
    // this layout.
    if (59 == variableId) {
      setLabel((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLabel(@Nullable String Data) {
    // The value is stored before bit 0x1 is set, so the next executeBindings() reads it.
    this.mLabel = Data;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String data = mLabel;
    // Mask 0x3 covers both bits. Example: after construction the flags are 0x2, and setLabel("x")
    // makes them 0x3; this pass copies 0x3, clears the field and, since 0x3 & 0x3 is nonzero,
    // loads the icon. A later pass with no new calls sees 0 and skips the load.
    if ((dirtyFlags & 0x3L) != 0) {
      ImageBindingAdapter.loadCategoryIcon(this.iconView, data);
    }
  }

  // Pending-binding bits: 0x1 data, 0x2 full invalidation
  public long mDirtyFlags = 0xffffffffffffffffL;
}
