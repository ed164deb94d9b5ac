/*
 * Binds a chat header layout that has no bindable variables. It only finds its views, hands the
 * header view to the superclass, and clears its dirty flag when bindings run. The static table
 * maps view ids to the slots that mapBindings fills, and the root takes slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.header.MessageChatHeader;
import com.parau.pro.videochat.R;

public final class ChatHeaderBinding extends ChatHeaderBinding3 {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.head_view, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.fragment_container, 3);
  }

  public long mDirtyFlags = -1L;

  public ChatHeaderBinding(View root, DataBindingComponent bindingComponent) {
    // Four slots: the root layout plus the three ids in the table.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ChatHeaderBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Only the header, in slot 2, is kept by the superclass. The casts below check the remaining
    // slots' types and keep nothing.
    super(bindingComponent, root, (MessageChatHeader) bindings[2]);
    // these views are only type checked
    FrameLayout fragmentContainer = (FrameLayout) bindings[3];
    Space headView = (Space) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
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
      // Returns true for every variable id, although nothing is stored.
      return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // No view depends on a variable, so running the bindings only marks them clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
