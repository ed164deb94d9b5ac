/*
 * Shows a TranslatableMessage's text in one TextView inside a LinearLayout. setVariable with id 56
 * stores the message and sets bit 0x1, while invalidateAll sets 0x2. executeBindings takes and
 * clears the flags under the lock, then, if either bit is set, reads the message's text and writes
 * it to the view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.message2.TranslatableMessage;

public final class TextItemBinding2 extends BaseItemBinding {
  public long mDirtyFlags = -1;

  public TextItemBinding2(View root, DataBindingComponent bindingComponent) {
    // bindings
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private TextItemBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (TextView)bindings[1]);
    ((LinearLayout)bindings[0]).setTag(null);
    ((TextView)this.view).setTag(null);

    // data binding tag
    setRootTag(root);

    // invalidate
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    if (56 == variableId) {
      // A null data argument is allowed, but a value that is not a TranslatableMessage throws
      // ClassCastException.
      this.item = (TranslatableMessage) data;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(56);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TranslatableMessage content = (TranslatableMessage) item;
    java.lang.String contentText = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null message leaves contentText null, so the view is given null text.
        if (content != null) {
          // read content.text
          contentText = content.text;
        }
    }
    // For example, after setVariable(56, msg) the flags are 0x1, 0x1 & 0x3 is nonzero, and
    // msg.text is written.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText((TextView) this.view, contentText);
    }
  }
}
