/*
 * Binds a translatable message to its item views: the constructor maps six slots, passes five to
 * the base and casts the translation status view to a local. Setting variable 38 stores the
 * message, sets dirty bit 0x1, notifies observers of property 38 and requests a rebind;
 * executeBindings then reads the message text and fades it into the warning text view through the
 * text adapter. Flags are read and cleared under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.TextBaseMessage;
import app.chat.message2.TranslatableMessage;

import com.lorvavan.chat.support.mvvm.bindingadapter.TextBindingAdapter;

import com.lorvavan.chat.module.chat.content.adapter.TranslationStateView;

import com.parau.pro.videochat.R;

public final class TranslationItemBinding extends LinearListBinding {
  public static final SparseIntArray sViewIds;

  static {
    // Ids map to slots 2 to 5; slot 0 is the root and slot 1, absent here, is found by its binding
    // tag in the layout.
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.content, 2);
    sViewIds.put(R.id.btn_chat, 3);
    sViewIds.put(R.id.btn_send_her, 4);
    sViewIds.put(R.id.translate_status, 5);
  }

  public TranslationItemBinding(View view, DataBindingComponent bindingComponent) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 6, null, sViewIds));
  }
  private TranslationItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    TranslationStateView translateStatus = (TranslationStateView) bindings[5];
    this.prefixCard.setTag(null);
    this.warningText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; executeBindings tests it with the message bit 0x1 using mask
        // 0x3.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (38 == variableId) {
        this.state = (TextBaseMessage) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }
    else {
        variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    TranslatableMessage state = this.state;
    java.lang.String stateText = null;

    // Example: after setVariable(38, msg) the flags are 0x1, and 0x1 & 0x3 is non-zero, so
    // msg.text is read; with a null message stateText stays null and textFadeIn receives null.
    if ((dirtyFlags & 0x3L) != 0) {
                if (state != null) {
                    // read state.text
                    stateText = state.text;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextBindingAdapter.textFadeIn(this.warningText, stateText);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
