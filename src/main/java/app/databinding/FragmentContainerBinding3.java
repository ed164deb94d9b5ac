/*
 * Binds a layout that includes a toolbar and a billing progress layout, keeping their bindings as
 * child bindings next to a fragment container. Invalidation, pending checks and binding passes are
 * forwarded to both children, so refreshing this binding refreshes them too. Field changes
 * reported by the children set dirty bits here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class FragmentContainerBinding3 extends NestedTextBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Five slots. setIncludes(0, ...) makes the view in slot 0 include toolbar, with its binding
    // in slot 2. setIncludes(1, ...) puts layout_billing_progress, bound in slot 3, inside the
    // view in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar"},
        new int[] {2},
        new int[] {R.layout.toolbar});
    sIncludes.setIncludes(1,
        new String[] {"layout_billing_progress"},
        new int[] {3},
        new int[] {R.layout.layout_billing_progress});
  }

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_container, 4);
  }

  public long mDirtyFlags = -1L;

  public FragmentContainerBinding3(View _root, DataBindingComponent bindingComponent) {
    this(bindingComponent, _root, mapBindings(bindingComponent, _root, 5, sIncludes, sViewsWithIds
        ));
  }

  private FragmentContainerBinding3(DataBindingComponent _bindingComponent, View _root, 
      Object[] _bindings) {
    // Slot 3 holds the billing progress binding and slot 2 the toolbar binding.
    super(_bindingComponent, _root, (SingleTextBinding3) _bindings[3], (IconTextBinding) _bindings[2]);
    ((LinearLayout) _bindings[0]).setTag(null);
    ((FrameLayout) _bindings[1]).setTag(null);
    // Makes this binding the container of each child, so the children's rebind requests go through
    // this binding.
    setContainedBinding(this.nestedText);
    setContainedBinding(this.nestedTitle);
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
    }
    // Both children are invalidated as well, so a full refresh reaches the included layouts.
    this.nestedTitle.invalidateAll();
    this.nestedText.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either child counts, even when this binding's own flags are clear.
    if (this.nestedTitle.hasPendingBindings()) {
        return true;
    }
    if (this.nestedText.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 sets bit 0x1, and local field 1 sets bit 0x2 through onChangeNestedTitle. Only
    // field id 0 is acted on in either case.
    switch (localFieldId) {
      case 0 :
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      case 1 :
        return onChangeNestedTitle(fieldId);
    }
    return false;
  }

  public final boolean onChangeNestedTitle(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    // The children's pending bindings run after this binding's own flags are cleared.
    executeBindingsOn(this.nestedTitle);
    executeBindingsOn(this.nestedText);
  }
}
