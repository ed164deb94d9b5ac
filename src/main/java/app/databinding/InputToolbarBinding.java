/*
 * Binds a toolbar with a text field and a limit label: slots 1 to 3 come from the id map and slot
 * 0 is the root LinearLayout. setVariable keeps a view model reference and accepts a user profile,
 * while onFieldChange marks the profile bit dirty when the object at local field 0 reports a
 * whole-object change. executeBindings pushes nothing to the views and only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.model.UserProfile;
import com.parau.pro.videochat.R;

import handlers.ChatProfileViewModel;

public final class InputToolbarBinding extends EditToolbarBinding {
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.toolbar, 1);
    sViewIds.put(R.id.et_text, 2);
    sViewIds.put(R.id.tv_limit, 3);
  }

  public InputToolbarBinding(View view, DataBindingComponent bindingComponent) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 4, null, sViewIds));
  }
  private InputToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (android.widget.EditText) bindings[2]
        , (com.lorvavan.chat.ui.widgets.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 marks a full rebind; 0x1 is the bit onFieldChange sets for the profile.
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
    if (60 == variableId) {
        // The cast means a non-UserProfile value throws ClassCastException.
        UserProfile userProfile = (UserProfile) variable;
    }
    else if (15 == variableId) {
        // The view model goes into the base's dataRef field; no dirty bit is set and no rebind is
        // requested.
        this.dataRef = (ChatProfileViewModel) variable;
    }
    else {
        variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Example: localFieldId 0 with fieldId 0 sets bit 0x1 and returns true, so the library
    // schedules a rebind; localFieldId 1 returns false at once.
    if (localFieldId != 0) {
        return false;
    }
    UserProfile userProfile = (UserProfile) object;
    // Only a change of the whole profile marks it dirty
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
            changed = true;
        }
    }
    return changed;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
