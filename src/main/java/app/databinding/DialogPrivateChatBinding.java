/*
 * Holds the title, content and description TextViews of a dialog, plus the binding of an included
 * two-button layout, and pushes three text values into them. Each setter stores its value, sets
 * one bit in mDirtyFlags under the object lock and requests a rebind. executeBindings then swaps
 * the flags to zero and writes only the texts whose own bit, or the invalidate-all bit, was set.
 * Invalidation, the pending check and execution are each also passed on to the included buttons
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.parau.pro.videochat.R;

/**
 * Binding for dialog_private_chat: title, content and description texts over the two-button bar
 * included from dialog_btn_layout.
 */
public final class DialogPrivateChatBinding extends ViewDataBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 is the root, 1 to 3 are the text views, and 4 is the included buttons layout,
    // which sits under the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[]{"dialog_btn_layout"}, new int[]{4},
        new int[]{R.layout.dialog_btn_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.tv_description, 3);
  }

  public final TextView titleText;
  public final TextView contentText;
  public final TextView descriptionText;
  public final ActionButtonsBinding buttons;

  public CharSequence mTitle;
  public CharSequence mContent;
  public String mDescription;

  /**
   * Bits: 0x1 title, 0x2 content, 0x4 description, 0x8 everything. The constructor's invalidateAll
   * replaces this all-ones start value with 0x8.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public DialogPrivateChatBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogPrivateChatBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.contentText = (TextView) bindings[2];
    this.descriptionText = (TextView) bindings[3];
    this.buttons = (ActionButtonsBinding) bindings[4];
    setContainedBinding(this.buttons);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setTitle(@Nullable CharSequence title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  public void setContent(@Nullable CharSequence content) {
    this.mContent = content;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  public void setDescription(@Nullable String description) {
    this.mDescription = description;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This is an assignment, not an OR: 0x8 alone already selects all three texts through the
      // masks in executeBindings.
      mDirtyFlags = 0x8L;
    }
    buttons.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included buttons counts too, even when this binding's own flags are
    // clear.
    return buttons.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing under the lock means a setter that runs during this pass marks a new
      // bit for the next pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after only setContent the flags are 0x2, so 0x2 & 0x9 and 0x2 & 0xc are both 0 and
    // only the content text is written.
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(titleText, mTitle);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(contentText, mContent);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(descriptionText, mDescription);
    }
    executeBindingsOn(buttons);
  }
}
