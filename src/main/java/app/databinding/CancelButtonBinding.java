/*
 * Binds a cancel callback to a footer layout that has a title view and a divider. setData stores
 * the callback in mData, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2
 * instead. When executeBindings runs, it takes and clears both bits under the lock. It then
 * attaches one shared click listener to the title and the divider, and that listener forwards each
 * click to the callback's onCancel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.CancelCallback;

import com.parau.pro.videochat.R;

public final class CancelButtonBinding extends ChatFooterBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The root view fills index 0. Indexes 1 and 2 do not come from this table, so mapBindings
    // fills them from the views' binding tags. Only the container is found by id.
    sViewsWithIds.put(R.id.ll_container, 3);
  }

  public long mDirtyFlags = -1L;

  public final android.widget.TextView titleView;
  // click listener reused between bindings
  public CancelClickListener mDataCancelAndroidViewViewOnClickListener;

  public CancelButtonBinding(View root, DataBindingComponent bindingComponent) {
    // Four slots are needed: the root, the divider, the title and the container.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CancelButtonBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[3], (View) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.divider.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Setting 0x2 rather than OR-ing replaces any pending state. Because bit 0x2 falls inside
      // the 0x3 mask in executeBindings, the listeners are reapplied from the current mData.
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
      if (15 == variableId) {
        setData((CancelCallback) variable);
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
    CancelCallback data = mData;
    CancelButtonBinding.CancelClickListener androidViewViewOnClickListener = null;

    // If mData is null, the listener stays null. Setting a null listener then removes click
    // handling from both views.
    if ((dirtyFlags & 0x3L) != 0) {

        if (data != null) {
          androidViewViewOnClickListener = mDataCancelAndroidViewViewOnClickListener;
          if (androidViewViewOnClickListener == null) {
            // The listener is created once and reused. Later bindings only swap its value, so the
            // views keep the same listener object.
            androidViewViewOnClickListener = new CancelButtonBinding.CancelClickListener();
            mDataCancelAndroidViewViewOnClickListener = androidViewViewOnClickListener;
          }
          androidViewViewOnClickListener.value = data;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.titleView.setOnClickListener(androidViewViewOnClickListener);
      this.divider.setOnClickListener(androidViewViewOnClickListener);
    }
  }

  @Override
  public final void setData(CancelCallback Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    requestRebind();
  }
  public static final class CancelClickListener implements android.view.View.OnClickListener{
    public CancelCallback value;
    @Override
    public void onClick(android.view.View view) {
      // The listener is only attached when value is non-null, so value is set before any click can
      // reach it.
      this.value.onCancel(); 
    }
}
}
