/*
 * Binds a single click listener onto a card's action container. setClickListener() stores the
 * listener, sets dirty bit 0x1 and schedules a rebind. executeBindings() then reads the stored
 * listener and installs it on actionContainer whenever bit 0x1 or the full-invalidation bit 0x2 is
 * set. The constructor maps a six-slot view array, passes three typed views to the parent, clears
 * the binding tags on the views it owns and calls invalidateAll() so that the first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class MaintenanceBinding2 extends ActionRowBinding {
  // View id to its index in the bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_maintanance, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.desc, 4);
    sViewsWithIds.put(R.id.btn_confirm, 5);
  }

  public MaintenanceBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Six slots: 0 is the root card, 1 is the action container, and 2 to 5 come from
    // sViewsWithIds.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private MaintenanceBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[4], (FrameLayout) bindings[1], (TextView) bindings[3]);
    this.actionContainer.setTag(null);
    ((CardView) bindings[0]).setTag(null);
    // Registers this binding on the root so that a later lookup on the same view returns this
    // instance.
    setRootTag(root);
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
    // Id 45 routes to setClickListener(); a value under that id that is not a listener throws
    // ClassCastException at the cast.
    if (45 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
    // The listener is stored before bit 0x1 is set, so the next executeBindings() reads the new value.
    this.mClickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // Example: right after construction the flags are 0x2, so the first pass installs the current
    // listener, which is null if none has been set yet.
    if ((dirtyFlags & 0x3L) != 0) {
      this.actionContainer.setOnClickListener(clickListener);
    }
  }

  // Pending-binding bits: 0x1 click listener, 0x2 full invalidation
  public long mDirtyFlags = 0xffffffffffffffffL;
}
