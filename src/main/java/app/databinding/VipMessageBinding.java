/*
 * Binds a VIP message layout whose root is a ShadowLayout holding a message text, a coin text and
 * a VIP button. There are no variables, so a binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class VipMessageBinding extends ShadowTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 come from these ids; slot 0 is the root ShadowLayout.
    sViewsWithIds.put(R.id.tv_message, 1);
    sViewsWithIds.put(R.id.tv_get_coin, 2);
    sViewsWithIds.put(R.id.btn_vip, 3);
  }

  public long mDirtyFlags = -1L;

  public VipMessageBinding(View _root, DataBindingComponent bindingComponent) {
    this(bindingComponent, _root, mapBindings(bindingComponent, _root, 4, sIncludes, sViewsWithIds
        ));
  }

  private VipMessageBinding(DataBindingComponent _bindingComponent, View _root, 
      Object[] _bindings) {
    // Passed in this order: btn_vip (slot 3), the root (slot 0), tv_get_coin (slot 2), tv_message
    // (slot 1).
    super(_bindingComponent, _root, (TextView) _bindings[3], (ShadowLayout) _bindings[0], (TextView) _bindings[2], (TextView) _bindings[1]);
    // shadowLayout is the root. Its binding tag is cleared before setRootTag tags it with this
    // binding.
    this.shadowLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag and stands for a full refresh.
        mDirtyFlags = 1L;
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
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
