/*
 * Binds a file message to a gift icon. setViewModel stores the message, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags,
 * reads the message's mimeType and passes it to the circle image loader for the icon. The frame,
 * gift view and icon are located by mapBindings, and the frame and icon have their binding tags
 * cleared once they are found.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.FileMessage;

import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.parau.pro.videochat.R;

public final class GiftBinding extends PhotoPickerBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the gift view is found by id, in slot 2. Slots 0 and 1, the frame and the icon, are
    // filled from their binding tags.
    sViewsWithIds.put(R.id.gift_view, 2);
  }

  public long mDirtyFlags = -1L;

  public GiftBinding(View root, DataBindingComponent bindingComponent) {
    // Three slots: the frame, the icon and the gift view.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private GiftBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0], (ConstraintLayout) bindings[2],
        (ImageView) bindings[1]);
    // Clears the tags that mapBindings read, so the views no longer carry binding tags.
    this.frame.setTag(null);
    this.icon.setTag(null);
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
      return  mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Variable id 38 is the view model. Any other id leaves it unchanged and returns false.
      if (38 == variableId) {
        setViewModel((FileMessage) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMimeType = null;
    app.chat.message2.FileMessage viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {

        // If the view model is null, a null mimeType is passed to the image loader rather than
        // skipping the call.
        if (viewModel != null) {
          // read viewModel.mimeType
          viewModelMimeType = viewModel.mimeType;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // This runs on both the initial invalidation and each view model change, since the 0x3 mask
      // covers bits 0x1 and 0x2.
      ImageBindingAdapter.loadGiftCircleImage(this.icon, viewModelMimeType);
    }
  }

  @Override
  public final void setViewModel(FileMessage ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    requestRebind();
  }
}
