/*
 * Binds a card dialog with a description, a RecyclerView list and two buttons, and gives both
 * buttons one click listener. setVariable with id 45 stores the listener and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings attaches the listener to leftButton and rightButton when
 * either bit is set.
 */
package app.databinding;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public final class ListDialogBinding extends ButtonListBinding {

  public long mDirtyFlags = -1L;

  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_desc, 3);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.rv_list, 4);
  }


  public ListDialogBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // Five slots: 0 is the card root, 3 and 4 are the description and the list by id, and 1 and 2
    // are the buttons mapped without an id entry.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ListDialogBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, root ,
        (android.widget.Button) bindings[1],
        (android.widget.Button) bindings[2],
        (androidx.recyclerview.widget.RecyclerView) bindings[4],
        (android.widget.TextView) bindings[3]);
    // Drops the tags that served only to locate these views during mapping.
    this.leftButton.setTag(null);
    this.rightButton.setTag(null);
    ((CardView) bindings[0]).setTag(null);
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
      // The listener is stored before the flag is set, so the rebind that follows reads the new
      // value.
      this.mClickListener = (android.view.View.OnClickListener) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(45);
      requestRebind();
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
    android.view.View.OnClickListener clickListener = mClickListener;

    // After invalidateAll alone the flags are 0x2, and 0x2 & 0x3 is nonzero, so even a null
    // listener is applied, which clears any earlier one.
    if ((dirtyFlags & 0x3L) != 0) {
      this.leftButton.setOnClickListener(clickListener);
      this.rightButton.setOnClickListener(clickListener);
    }
  }
}
