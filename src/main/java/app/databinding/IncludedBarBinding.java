/*
 * Gives typed access to a scroll view, a floating view and an avatar image inside a FrameLayout
 * root, and binds no values. invalidateAll sets a single bit and requests a rebind.
 * hasPendingBindings is true while that bit is set, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

/**
 * Binding for fragment_waiting, the bar the live room includes in slot 2: the host's avatar, the
 * floating view that grows in, and the scroll view it sits in. It binds no variables.
 */
public final class IncludedBarBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow this order: scroll view 1, floating view 2, avatar 3, with the root at
    // 0.
    sViewsWithIds.put(R.id.scroll_view, 1);
    sViewsWithIds.put(R.id.floating_view, 2);
    sViewsWithIds.put(R.id.iv_avatar, 3);
  }

  public final ScrollView scrollView;
  public final View floatingView;
  public final ImageView avatarImage;

  /**
   * The constructor overwrites this with 0x1 before any binding pass can read it.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public IncludedBarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private IncludedBarBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.scrollView = (ScrollView) bindings[1];
    // Typed as a plain View, so only View methods are available without a cast.
    this.floatingView = (View) bindings[2];
    this.avatarImage = (ImageView) bindings[3];
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids exist for this layout, so false is returned for all of them.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
