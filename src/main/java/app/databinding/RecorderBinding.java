/*
 * Binds a recorder layout. Its root ConstraintLayout is handed to the superclass as the container,
 * along with two cards, the wave view and the cancel icon. There are no variables, so a binding
 * pass only clears its single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.recorder.RecordWaveView;
import com.parau.pro.videochat.R;

public final class RecorderBinding extends RecordWaveBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recorder, 1);
    sViewsWithIds.put(R.id.iv_recorder, 2);
    sViewsWithIds.put(R.id.record_cancel, 3);
    // Slots 1 to 4 come from these ids; slot 0 is the root.
    sViewsWithIds.put(R.id.iv_cancel, 4);
  }

  public long mDirtyFlags = -1L;

  public RecorderBinding(View _root, DataBindingComponent bindingComponent) {
    this(bindingComponent, _root, mapBindings(bindingComponent, _root, 5, sIncludes, sViewsWithIds
        ));
  }

  private RecorderBinding(DataBindingComponent _bindingComponent, View _root, 
      Object[] _bindings) {
    // Passed in this order: iv_cancel, iv_recorder, record_cancel, the root, recorder.
    super(_bindingComponent, _root, (ImageView) _bindings[4], (RecordWaveView) _bindings[2], (CardView) _bindings[3], (ConstraintLayout) _bindings[0], (CardView) _bindings[1]);
    // container is the root. Its binding tag is cleared before setRootTag tags it with this
    // binding.
    this.container.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag and stands for a full refresh.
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
    // Nothing is bound, so clearing the flag is the whole pass and makes hasPendingBindings return
    // false.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
