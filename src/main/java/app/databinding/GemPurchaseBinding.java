/*
 * Finds the views of a video gem-purchase layout and passes most of them to the superclass. It has
 * no bindable variables. The static table assigns ids to slots 1 to 14, and the root frame is slot
 * 0, which gives 15 slots in all. Its binding flags only track the initial invalidation. Running
 * bindings clears that flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.video.ExoVideoView;
import com.ytjojo.shadowlayout.ShadowLayout;

import com.parau.pro.videochat.R;

public final class GemPurchaseBinding extends VideoItemBinding2 {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the indexes read in the constructor. Renumbering one entry
    // hands the wrong view, or a view of the wrong type, to the superclass.
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.video_view, 2);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.video_mask, 3);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_time, 4);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.iv_close, 5);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.bg_bottom, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.space, 8);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.layout_item, 9);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.iv_gem, 10);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_coins, 11);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.tv_price, 12);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.btn_buy, 13);
    sViewsWithIds.put(com.parau.pro.videochat.R.id.layoutBuy, 14);
  }

  public long mDirtyFlags = -1L;

  public GemPurchaseBinding(View root, DataBindingComponent bindingComponent) {
    // 15 is one more than the highest slot in the table, which leaves room for the root at index
    // 0.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private GemPurchaseBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order. For example, slot 6
    // (bg_bottom) is passed first and slot 2 (the video view) is passed last.
    super(bindingComponent, root, (View) bindings[6], (ConstraintLayout) bindings[1], (ImageView) bindings[5], (TextView) bindings[14], (LinearLayout) bindings[9], (TextView) bindings[7],
        (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[4], (ImageView) bindings[3],
        (ExoVideoView) bindings[2]);
    // btnBuy, ivGem and space are only type checked
    ShadowLayout btnBuy = (ShadowLayout) bindings[13];
    ImageView ivGem = (ImageView) bindings[10];
    Space space = (Space) bindings[8];
    ((FrameLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under the library's dataBinding tag key, so the binding
    // can later be found from the view.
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
      return  mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
      // Accepts every variable id without storing anything, because no view reads a variable.
      return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Only clears the flag that invalidateAll set; no view is updated.
      mDirtyFlags = 0;
    }
  }

}
