/*
 * Binds an album item layout whose root is a FrameLayout holding two ImageViews that are found by
 * id. The public constructor maps the view tree into a three-slot array: slot 0 is the root, and
 * slots 1 and 2 are the views listed in sViewsWithIds. The private constructor passes those two
 * images to the superclass, stores this binding on the root and marks everything dirty. No
 * variables are bound, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class AlbumBinding extends DualImageBinding {
  /**
   * Maps a view id to its slot in the array that mapBindings returns; these slot numbers must
   * match the indexes the private constructor reads.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1, with every bit set, so the binding reads as pending until invalidateAll narrows
   * it to 1.
   */
  public long mDirtyFlags = -1;

  static {
      sViewsWithIds.put(R.id.iv_album, 1);
      sViewsWithIds.put(R.id.iv_lock, 2);
  }

  public AlbumBinding(View root, DataBindingComponent bindingComponent) {
    // Three is the slot count: the root plus the two mapped ids. A smaller count would leave index
    // 2 out of range.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // Takes the mapped views so they can be handed to the superclass constructor.
  private AlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2]);
    ((FrameLayout) bindings[0]).setTag(null);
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
    boolean variableSet = true;
    return variableSet;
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
