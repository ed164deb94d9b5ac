/*
 * Binds a received picture layout in which one boolean swaps which of two views is shown.
 * setExpanded stores the flag and marks bit 0x1, and invalidateAll marks 0x2. executeBindings
 * applies both visibilities whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.MultiLayerImageView;
import com.parau.pro.videochat.R;

public final class ReceiverPictureBinding2 extends MultiLayerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pic_frame, 3);
    // Slots 3 and 4 are found by id. Slot 0 is the root FrameLayout, and slots 1 and 2 are tagged
    // views. The pic_frame slot is not passed on.
    sViewsWithIds.put(R.id.receiver_picture, 4);
  }

  /**
   * Bit 0x1 is the expanded flag and 0x2 a full refresh.
   */
  public long mDirtyFlags = -1L;

  public ReceiverPictureBinding2(View _root, DataBindingComponent bindingComponent) {
    this(bindingComponent, _root, mapBindings(bindingComponent, _root, 5, sIncludes, sViewsWithIds
        ));
  }

  private ReceiverPictureBinding2(DataBindingComponent _bindingComponent, View _root, 
      Object[] _bindings) {
    // Passed in this order: the ImageView from slot 2, receiver_picture from slot 4, the TextView
    // from slot 1.
    super(_bindingComponent, _root, (ImageView) _bindings[2], (MultiLayerImageView) _bindings[4], (TextView) _bindings[1]);
    this.imageView.setTag(null);
    ((FrameLayout) _bindings[0]).setTag(null);
    this.textView.setTag(null);
    setRootTag(_root);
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
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 27 is the expanded flag. A null value here fails when it is unboxed to boolean; any other
    // id returns false.
    if (27 == variableId) {
      setExpanded((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setExpanded(boolean expanded) {
    this.mExpanded = expanded;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean expanded = mExpanded;
    int imageViewVisibility = 0;
    int textViewVisibility = 0;
    // Example: setExpanded(true) sets bit 0x1, so the next pass hides imageView and shows
    // textView; false does the reverse.
    if ((dirtyFlags & 0x3L) != 0) {
        if(expanded) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
        }

        // read expanded ? View.GONE : View.VISIBLE
        imageViewVisibility = ((expanded) ? (View.GONE) : (View.VISIBLE));
        // read expanded ? View.VISIBLE : View.GONE
        textViewVisibility = ((expanded) ? (View.VISIBLE) : (View.GONE));
    }
    // The two views always get opposite visibilities, so exactly one of them is shown after each
    // pass.
    if ((dirtyFlags & 0x3L) != 0) {
        this.imageView.setVisibility(imageViewVisibility);
        this.textView.setVisibility(textViewVisibility);
    }
  }
}
