/*
 * Binds a scrolling dialog with a title, a description and two button areas found by id. No
 * variable is bound, so the flag cycle only marks a pending rebind, and executeBindings clears
 * that mark without updating any view.
 */
package app.databinding;

import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;


public final class ScrollDialogBinding extends ShadowBinding {

  public long mDirtyFlags = -1L;

  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_title, 1);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_description, 2);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.btn_negative, 3);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.fl_cancel, 4);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.btn_positive, 5);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.fl_btn, 6);
  }


  public ScrollDialogBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // Seven slots: 0 is the ScrollView root and 1 to 6 come from the ids below, cast to the types
    // the base constructor expects.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ScrollDialogBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, root ,
        (com.ytjojo.shadowlayout.ShadowLayout) bindings[3],
        (android.widget.FrameLayout) bindings[6],
        (android.widget.FrameLayout) bindings[4],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[1]);
    ((ScrollView) bindings[0]).setTag(null);
    // Tags the root with this binding so the binding can be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is used; it stays set until executeBindings runs.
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
  public final boolean setVariable(int variableId,  Object variable) {
    // Returns true for any id and stores nothing.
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
