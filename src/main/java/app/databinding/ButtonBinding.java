/*
 * Binds a FrameLayout holding one image button to three values: an image state, a visibility flag
 * and a size. Each setter stores its value in a SingleFrameBinding2 field, sets its own dirty bit
 * and requests a rebind. executeBindings then applies only the properties whose bits are set, and
 * invalidateAll's 0x8 bit forces all three.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.support.mvvm.bindingadapter.ImageViewBindingAdapter;
import com.lorvavan.chat.support.mvvm.bindingadapter.ViewBindingAdapter;


public final class ButtonBinding extends SingleFrameBinding2 {
  /**
   * Bits: 0x1 state, 0x2 visible flag, 0x4 progress (icon size), 0x8 full invalidation.
   */
  public long mDirtyFlags = -1;

  // views
  public final AppCompatImageButton btnIcon;

  public ButtonBinding(View root, DataBindingComponent bindingComponent) {
    // bindings
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private ButtonBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout)bindings[0]);
    this.container.setTag(null);

    // views
    btnIcon = (AppCompatImageButton) bindings[1];
    btnIcon.setTag(null);

    // data binding tag
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);

    // invalidate
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object data) {
    boolean variableSet = true;
    // Values are unboxed with a cast, so a null data argument throws NullPointerException and a
    // value of another type throws ClassCastException.
    if (53 == variableId) {
      this.mState = (int) data;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(53);
      requestRebind();
    }
    else if (30 == variableId) {
      setVisible((boolean) data);
    }
    else if (52 == variableId) {
      setProgress((int) data);
    }
    else {
      // Unknown ids return false so the caller knows this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public void setVisible(boolean _visible) {
    this.mFlag = _visible;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    requestRebind();
  }

  @Override
  public void setProgress(int _progress) {
    this.mCount = _progress;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(52);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock first, so a setter called during binding sets a fresh bit
      // and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int state = mState;
    boolean flag = mFlag;
    int count = mCount;
    int dirtyValue_0 = 0;
    // Mask 0xa is the visible bit or full invalidation. For example, setVisible(true) sets 0x2, so
    // the container gets wrap_content here, while masks 0xc and 0x9 miss and the icon is left as
    // it is.
    if ((dirtyFlags & 0xaL) != 0) {
      if ((dirtyFlags & 0xaL) != 0) {
        dirtyFlags |= flag ? 0x20L : 0x10L;
      }
      // -2 is wrap_content, -1 is match_parent
      dirtyValue_0 = flag ? -2 : -1;
    }
    if ((dirtyFlags & 0xaL) != 0) {
      ViewBindingAdapter.setLayoutHeight(this.container, dirtyValue_0);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // The same count is used as both height and width, keeping the icon square.
      ViewBindingAdapter.setLayoutHeight(this.btnIcon, count);
      ViewBindingAdapter.setLayoutWidth(this.btnIcon, count);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      ImageViewBindingAdapter.setIamge(this.btnIcon, state);
    }
  }
}
