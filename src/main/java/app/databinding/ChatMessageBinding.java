/*
 * Binds a message item to its row views: the constructor maps the inflated views into slots,
 * passes them to the base, tags the root and marks everything dirty. Setting the item through
 * setVariable or bindItem sets a dirty bit and requests a rebind, and executeBindings later reads
 * the item's mimeType and hands it to the image adapter for the preview view. Dirty bits are read
 * and cleared under the object's lock, so setters and the binding pass agree on what changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.FileMessage;

import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.parau.pro.videochat.R;

public final class ChatMessageBinding extends MessageItemBinding2 {
  /**
   * Maps view ids to slots in the bindings array; slots 0 and 1 have no entry, so mapBindings
   * fills them from the root and from a binding tag in the layout.
   */
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.send_state, 2);
    sViewIds.put(R.id.gift_view, 3);
  }

  public ChatMessageBinding(View view, DataBindingComponent bindingComponent) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 4, null, sViewIds));
  }
  private ChatMessageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (android.widget.FrameLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (com.lorvavan.chat.module.chat.content.adapter.SendStateView) bindings[2]
        );
    this.completeMsgLayout.setTag(null);
    this.photoPreview.setTag(null);
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit; executeBindings tests it together with the item bit 0x1 as
        // mask 0x5, so the first pass reloads the preview even before any item is set, passing a
        // null mimeType.
        mDirtyFlags = 0x4L;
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
    if (38 == variableId) {
        bindItem((FileMessage) variable);
    }
    else if (24 == variableId) {
        String mimeType = (String) variable;
    }
    else {
        variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void bindItem(FileMessage Item) {
    this.item = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    FileMessage item = this.item;
    java.lang.String itemMimeType = null;

    if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.mimeType
                    itemMimeType = item.mimeType;
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        ImageBindingAdapter.loadGiftCircleImage(this.photoPreview, itemMimeType);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
