/*
 * Binds a LinearLayout root that holds a title TextView and a RecyclerView. The public constructor
 * maps three slots from sViewsWithIds, the title at 1 and the list at 2. The private constructor
 * passes them to RecyclerTitleBinding list first, then title. The root is then tagged with this
 * binding and marked dirty; with no variables, executeBindings only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.parau.pro.videochat.R;

public final class TitleListBinding extends RecyclerTitleBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1 so the binding reads as pending until invalidateAll sets it to 1.
   */
  public long mDirtyFlags = -1;

  static {
      sViewsWithIds.put(R.id.tv_title, 1);
      sViewsWithIds.put(R.id.rv, 2);
  }

  public TitleListBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // Takes the mapped views so they can be handed to the superclass constructor.
  private TitleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes before slot 1 because RecyclerTitleBinding takes the list before the title;
    // swapping them would make the casts fail.
    super(bindingComponent, root, (RecyclerView) bindings[2], (TextView) bindings[1]);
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
