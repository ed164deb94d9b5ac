/*
 * Binds a layout whose LinearLayout root holds one content TextView. The public constructor maps
 * two slots, the root and the id in sViewsWithIds. The private constructor passes slot 1 to
 * TextBinding2 as its textView, tags the root with this binding and requests a rebind. No
 * variables or observable fields are handled, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ContentTextViewBinding extends TextBinding2 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts with all bits set. The constructor's invalidateAll replaces it with 1, and
   * executeBindings resets it to 0, at which point hasPendingBindings turns false.
   */
  public long mDirtyFlags = -1;

  static {
      // The content id comes from the net.garrimex resource class; the inflated layout must carry
      // that same id, or slot 1 stays null.
      sViewsWithIds.put(R.id.content, 1);
  }

  public ContentTextViewBinding(View root, DataBindingComponent bindingComponent) {
    // Two slots: index 0 is the root and index 1 is the content view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  // Takes the mapped views so they can be handed to the superclass constructor.
  private ContentTextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1]);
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
    // Returns true for every id and value without storing the value, so a caller cannot tell a
    // known variable from an unknown one.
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
