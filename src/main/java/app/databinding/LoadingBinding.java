/*
 * Binds a loading overlay: a FrameLayout root holding one AppearLottieAnimationView, which is
 * handed to AppearAnimationBinding. mapBindings fills two slots, the root and the loading view,
 * from VIEW_IDS. No variables exist, so invalidateAll sets the 0x1 bit and executeBindings clears
 * it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.AppearLottieAnimationView;
import com.parau.pro.videochat.R;

public final class LoadingBinding extends AppearAnimationBinding {

  public static final SparseIntArray VIEW_IDS;

  public long mDirtyFlags = -1;

  public LoadingBinding(View root, DataBindingComponent bindingComponent) {
    // bindings
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
  }

  private LoadingBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent,
            root,
            (AppearLottieAnimationView)bindings[1]);
    ((FrameLayout)bindings[0]).setTag(null);

    // data binding tag
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);

    // invalidate
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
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
    return true;
  }

  /**
   * Returns false because the 0 local field count registers nothing that could change.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.loading, 1);
  }
}
