/*
 * Binds a card dialog with a title, a description and two buttons, and routes one click listener
 * to audienceTextView and rightTextView. setClickListener, or setVariable with id 45, stores the
 * listener and sets bit 0x1. invalidateAll sets 0x2, and executeBindings applies the listener when
 * either bit is set.
 */
package app.databinding;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ConfirmDialogBinding7 extends FourTextBinding {

  public long mDirtyFlags = -1L;

  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.desc, 4);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.btn_negative, 5);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.btn_positive, 6);
  }


  public ConfirmDialogBinding7(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // Seven slots: 0 is the card root, 3 to 6 come from the ids below, and 1 and 2 are the views
    // mapped without an id entry.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ConfirmDialogBinding7(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, root ,
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2]);
    ((CardView) bindings[0]).setTag(null);
    // Drops the tags that served only to locate these views during mapping.
    this.audienceTextView.setTag(null);
    this.rightTextView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than OR-ing, so 0x2 alone means everything must be applied
      // again.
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
  public final boolean setVariable(int variableId,  Object variable) {
    boolean variableSet = true;
    if (45 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // After the constructor's invalidateAll (0x2), setting a listener gives 0x3; either bit
      // passes the 0x3 mask in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock. A setter called while the views are being
      // updated then sets fresh bits and schedules another pass, so the change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;

    if ((dirtyFlags & 0x3L) != 0) {
      this.audienceTextView.setOnClickListener(clickListener);
      this.rightTextView.setOnClickListener(clickListener);
    }
  }
}
