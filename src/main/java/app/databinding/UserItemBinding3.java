/*
 * Binds one click listener onto four views of a user row: the name, count and level text views and
 * the avatar image. setClickListener() stores the listener, sets dirty bit 0x1 and schedules a
 * rebind. executeBindings() installs the stored listener on all four views whenever bit 0x1 or the
 * full-invalidation bit 0x4 is set. The constructor maps five slots with no id table, clears the
 * views' binding tags and calls invalidateAll().
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.TextMessage;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;


public final class UserItemBinding3 extends RoundedImageActionBinding {

  public UserItemBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // With a null id table, only binding tags place views; the five slots cover the root plus the
    // four tagged views.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private UserItemBinding3(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(root, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2],
        (RoundedImageView) bindings[1], bindingComponent);
    this.nameText.setTag(null);
    this.countText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.levelText.setTag(null);
    this.avatarImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
  public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    if (45 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      // Ids other than 45 and 37 return false to report that the variable is unknown to this
      // layout.
      if (37 != variableId) {
        return false;
      }
      // The model variable is accepted but not bound to any view
      TextMessage model = (TextMessage) variable;
    }
    return true;
  }

  @Override
  public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies with the same id, 45, that setVariable() routes to this setter.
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
    // Example: after construction the flags are 0x4, and setClickListener(l) makes them 0x5; this
    // pass reads 0x5, clears the field and sets l on all four views.
    if ((dirtyFlags & 0x5L) != 0) {
      this.nameText.setOnClickListener(clickListener);
      this.countText.setOnClickListener(clickListener);
      this.levelText.setOnClickListener(clickListener);
      this.avatarImage.setOnClickListener(clickListener);
    }
  }

  // Pending-binding bits: 0x1 click listener, 0x4 full invalidation
  public long mDirtyFlags = 0xffffffffffffffffL;
}
