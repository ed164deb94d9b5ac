/*
 * Binds a list item with a background image, a lock icon, two texts and two rows for buying coins
 * and subscribing to VIP. The public constructor maps the tree into eleven slots, the root plus
 * ten ids. The private constructor casts seven of those slots into the superclass constructor. It
 * reads the coins, VIP and lock icons only into locals, so this class keeps no field for them.
 * After it tags the root, it marks the binding dirty; since there are no variables,
 * executeBindings only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class CoinsVipBinding2 extends ListItemBinding {
  /**
   * Slots 1 to 10 are found by id; text comes from the net.garrimex resource class, so the layout
   * has to use that id.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Set to -1 so every bit is set and the binding reads as pending until the constructor's
   * invalidateAll narrows it to bit 0.
   */
  public long mDirtyFlags = -1;

  static {
      sViewsWithIds.put(R.id.iv_bg, 1);
      sViewsWithIds.put(R.id.lock, 2);
      sViewsWithIds.put(com.parau.pro.videochat.R.id.text, 3);
      sViewsWithIds.put(R.id.subtext, 4);
      sViewsWithIds.put(R.id.ll_buy, 5);
      sViewsWithIds.put(R.id.iv_coins, 6);
      sViewsWithIds.put(R.id.tv_coins, 7);
      sViewsWithIds.put(R.id.ll_subscribe_vip, 8);
      sViewsWithIds.put(R.id.iv_vip, 9);
      sViewsWithIds.put(R.id.tv_vip, 10);
  }

  public CoinsVipBinding2(View root, DataBindingComponent bindingComponent) {
    // Eleven covers slot 0 for the root and slots 1 to 10 from sViewsWithIds; a lower count would
    // put the highest indexes out of range.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  // Takes the mapped views so they can be handed to the superclass constructor.
  private CoinsVipBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the slots in the order 1, 5, 8, 4, 3, 7, 10, so ll_buy arrives as a
    // RelativeLayout and ll_subscribe_vip as a LinearLayout. Each cast must match the inflated
    // view type or a ClassCastException is thrown here.
    super(bindingComponent, root, (ImageView) bindings[1], (RelativeLayout) bindings[5],
        (LinearLayout) bindings[8], (TextView) bindings[4], (TextView) bindings[3],
        (TextView) bindings[7], (TextView) bindings[10]);
    // The icons in slots 6, 9 and 2 are cast but held only locally, so a wrong view type still
    // fails here even though nothing keeps them.
    ImageView coinsIcon = (ImageView) bindings[6];
    ImageView vipIcon = (ImageView) bindings[9];
    ImageView lockIcon = (ImageView) bindings[2];
    ((FrameLayout) bindings[0]).setTag(null);
    // Storing this binding on the root under the dataBinding key lets the binding be looked up
    // again from the view.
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
