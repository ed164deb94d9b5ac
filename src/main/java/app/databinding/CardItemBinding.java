/*
 * Binds a card layout: the root CardView, an inner ConstraintLayout background, a title and a
 * description go to CardBinding, while the image in slot 2 is only cast. The slots come from
 * mapBindings using the VIEW_IDS table and a five-entry array. No variables are bound, so
 * invalidateAll marks the 0x1 bit and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class CardItemBinding extends CardBinding {

  public static final SparseIntArray VIEW_IDS;

  public long mDirtyFlags = -1;

  public CardItemBinding(View root, DataBindingComponent bindingComponent) {
    // bindings
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private CardItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent,
            root,
            (ConstraintLayout)bindings[1],
            (CardView)bindings[0],
            (TextView)bindings[4],
            (TextView)bindings[3]);
    // not passed on; only the cast is kept
    ImageView iv = (ImageView)bindings[2];
    ((CardView)bindings[0]).setTag(null);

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
    // Accepts any id without storing anything.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.bg, 1);
    VIEW_IDS.put(R.id.iv, 2);
    VIEW_IDS.put(R.id.tv_title, 3);
    VIEW_IDS.put(R.id.tv_desc, 4);
  }
}
