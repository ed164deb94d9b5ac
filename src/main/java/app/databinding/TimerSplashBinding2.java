/*
 * Binds a layout of eight TimerSplashView children inside a root ConstraintLayout and passes them
 * to the superclass in slot order 1 to 8. There are no variables or expressions, so setVariable
 * accepts any id and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.match.TimerSplashView;
import com.parau.pro.videochat.R;

public final class TimerSplashBinding2 extends TimerSplashBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each of view_1 to view_8 is found by id and put in the slot with the same number; slot 0 is
    // the root.
    sViewsWithIds.put(R.id.view_1, 1);
    sViewsWithIds.put(R.id.view_2, 2);
    sViewsWithIds.put(R.id.view_3, 3);
    sViewsWithIds.put(R.id.view_4, 4);
    sViewsWithIds.put(R.id.view_5, 5);
    sViewsWithIds.put(R.id.view_6, 6);
    sViewsWithIds.put(R.id.view_7, 7);
    sViewsWithIds.put(R.id.view_8, 8);
  }

  public long mDirtyFlags = -1L;

  public TimerSplashBinding2(View _root, DataBindingComponent bindingComponent) {
    // Nine slots: the root plus the eight timer views.
    this(bindingComponent, _root, mapBindings(bindingComponent, _root, 9, sIncludes, sViewsWithIds
        ));
  }

  private TimerSplashBinding2(DataBindingComponent _bindingComponent, View _root, 
      Object[] _bindings) {
    super(_bindingComponent, _root, (TimerSplashView) _bindings[1], (TimerSplashView) _bindings[2], (TimerSplashView) _bindings[3], (TimerSplashView) _bindings[4], (TimerSplashView) _bindings[5], (TimerSplashView) _bindings[6], (TimerSplashView) _bindings[7], (TimerSplashView) _bindings[8]);
    ((ConstraintLayout) _bindings[0]).setTag(null);
    // Tags the root with this binding so that the binding can be looked up from the view.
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
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flag is the whole pass, because no view depends on a bound value.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
