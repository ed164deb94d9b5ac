/*
 * Concrete binding for a matching-call screen that declares no bindable variables, so it finds its
 * views once and then only tracks whether a rebind is pending. The constructor has mapBindings
 * walk the view tree into a 15-slot array, placing views listed in sViewsWithIds at their mapped
 * index and the root at slot 0. It then hands the slots to the parent constructor as typed views.
 * After that, invalidateAll() marks the binding dirty and schedules a rebind, and
 * executeBindings() only clears the dirty bits because no expression writes to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.MatchProgress;
import com.lorvavan.chat.ui.widgets.circulareveal.widget.RevealFrameLayout;
import com.parau.pro.videochat.R;

public final class CallMatchBinding extends MatchProgressBinding {
  // View id to its index in the bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is not mapped here; the constructor reads it as the root RevealFrameLayout.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.iv_bg, 2);
    sViewsWithIds.put(R.id.iv_mask, 3);
    sViewsWithIds.put(R.id.cv_avatar, 4);
    sViewsWithIds.put(R.id.ll_coins, 5);
    sViewsWithIds.put(R.id.tv_coins, 6);
    sViewsWithIds.put(R.id.tv_name, 7);
    sViewsWithIds.put(R.id.tv_age, 8);
    sViewsWithIds.put(R.id.tv_country, 9);
    sViewsWithIds.put(R.id.guide_bottom, 10);
    sViewsWithIds.put(R.id.group_connect, 11);
    sViewsWithIds.put(R.id.tv_awaiting, 12);
    sViewsWithIds.put(R.id.calling_anim, 13);
    sViewsWithIds.put(R.id.call_cancel, 14);
  }

  public CallMatchBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 15 is the array size and must exceed the largest index in sViewsWithIds (14), or mapBindings
    // would have no slot for the cancel view.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private CallMatchBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The argument order follows the parent constructor, not the slot order, and each cast must
    // match the view type in the layout or a ClassCastException is thrown here.
    super(bindingComponent, root, (ImageView) bindings[14], (MatchProgress) bindings[13],
        (ConstraintLayout) bindings[1], (View) bindings[4], (ImageView) bindings[2],
        (LinearLayout) bindings[5], (TextView) bindings[8], (TextView) bindings[12],
        (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[7]);
    ((RevealFrameLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets a later lookup on the same root return this instance
    // instead of binding it again.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Pending while any dirty bit is set. The lock keeps this read consistent with the writes in
    // invalidateAll() and executeBindings().
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // Pending-binding bits; all set until the first invalidation
  public long mDirtyFlags = 0xffffffffffffffffL;
}
