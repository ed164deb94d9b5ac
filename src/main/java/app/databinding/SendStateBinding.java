/*
 * Binds a text chat message to the views of a sent message. Variable 38 sets the view state, sets
 * dirty bit 0x2 and requests a rebind, and invalidateAll sets bit 0x4. executeBindings takes and
 * clears the flags under the lock. It then writes the state's text and translated text into two
 * text views through the text binding adapter. Variable 24 is accepted but changes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.message2.TextBaseMessage;

import com.lorvavan.chat.module.chat.content.adapter.SendStateView;
import com.lorvavan.chat.module.chat.content.adapter.TranslationStateView;
import com.parau.pro.videochat.R;

public final class SendStateBinding extends ChatMessageBinding2 {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 0, 1 and 2 (the bubble and two text views) are not listed, so mapBindings fills them
    // from binding tags. These are the views whose tags the constructor clears.
    sViewsWithIds.put(R.id.translate_status, 3);
    sViewsWithIds.put(R.id.send_state, 4);
    sViewsWithIds.put(R.id.ll_content, 5);
    sViewsWithIds.put(R.id.send_translate_divider, 6);
    sViewsWithIds.put(R.id.sen_tip, 7);
  }

  public long mDirtyFlags = -1L;

  public SendStateBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private SendStateBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Arguments follow the superclass parameter order. For example, slot 1 is passed as time and
    // slot 2 as translatedText.
    super(bindingComponent, root, (LinearLayout) bindings[0], (LinearLayout) bindings[5],
        (TextView) bindings[7], (SendStateView) bindings[4], (TextView) bindings[1], (View) bindings[6],
        (TextView) bindings[2], (TranslationStateView) bindings[3]);
    this.bubble.setTag(null);
    this.time.setTag(null);
    this.translatedText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is distinct from the view state bit 0x2, and the 0x6 mask in executeBindings
      // covers both.
      mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
      if (24 == variableId) {
        // the title is accepted but not bound
        String title = (String) variable;
      }
      else if (38 == variableId) {
        // The cast fails with ClassCastException if a different type arrives under id 38.
        mViewState = (TextBaseMessage) variable;
        synchronized(this) {
          mDirtyFlags |= 0x2L;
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TextBaseMessage viewState = mViewState;
    java.lang.String viewStateText = null;
    java.lang.String viewStateTranslatedText = null;

    if ((dirtyFlags & 0x6L) != 0) {

        // With a null view state, both views are set to null text rather than left unchanged.
        if (viewState != null) {
          // read viewState.text
          viewStateText = viewState.text;
          // read viewState.translatedText
          viewStateTranslatedText = viewState.translatedText;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The message text goes to the view held as time, and the translated text goes to
      // translatedText.
      TextViewBindingAdapter.setText(this.time, viewStateText);
      TextViewBindingAdapter.setText(this.translatedText, viewStateTranslatedText);
    }
  }
}
