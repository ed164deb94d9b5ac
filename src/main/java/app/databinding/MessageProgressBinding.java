/*
 * Binds a translation row. From a TextBaseMessage it sets the progress bar's visibility, plus the
 * secondary text and its visibility. setVariable stores the message and marks bit 0x1, and
 * invalidateAll marks 0x2. executeBindings recomputes all three view properties when either bit is
 * set.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.message2.TextBaseMessage;
import app.chat.message2.TranslateState;

import com.parau.pro.videochat.R;

/**
 * Shows translation progress and the translated text for a TextBaseMessage supplied as
 * variable 56.
 */
public final class MessageProgressBinding extends ProgressTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only tv_msg is found by id. Slots 1 and 2 are tagged views, and slot 0 is the root.
    sViewsWithIds.put(R.id.tv_msg, 3);
  }

  /**
   * Bit 0x1 is the message variable and 0x2 a full refresh.
   */
  public long mDirtyFlags = -1L;

  public MessageProgressBinding(View _root, DataBindingComponent bindingComponent) {
    this(bindingComponent, _root, mapBindings(bindingComponent, _root, 4, sIncludes, sViewsWithIds
        ));
  }

  private MessageProgressBinding(DataBindingComponent _bindingComponent, View _root, 
      Object[] _bindings) {
    super(_bindingComponent, _root, (ProgressBar) _bindings[2], (TextView) _bindings[3], (TextView) _bindings[1]);
    ((ConstraintLayout) _bindings[0]).setTag(null);
    this.progressBar.setTag(null);
    this.secondText.setTag(null);
    // Tags the root with this binding so that the binding can be found from the view.
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
    if (56 == variableId) {
      // A value for id 56 that is not a TextBaseMessage fails the cast; any other id returns
      // false.
      this.mViewModel = (TextBaseMessage) variable;
      synchronized(this) {
          mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(56);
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
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Read once after the flags are cleared, so a pass works with a single message; replacing it
    // later requests a new pass.
    TextBaseMessage viewModel = mViewModel;
    String viewModelTranslatedText = null;
    int progressBarVisibility = 0;
    int secondTextVisibility = 0;
    if ((dirtyFlags & 0x3L) != 0) {
        TranslateState viewModelState = null;
        // A null message leaves both text and state null, so the progress bar and the secondary
        // text are both hidden.
        if (viewModel != null) {
            viewModelTranslatedText = viewModel.translatedText;
            viewModelState = viewModel.translateState;
        }
        // the progress bar is shown only while a translation is running
        boolean translating = viewModelState == TranslateState.Translating;
        // TextUtils.isEmpty treats null and the empty string the same way, so the text is hidden
        // in both cases.
        boolean translatedTextEmpty = TextUtils.isEmpty(viewModelTranslatedText);
        dirtyFlags |= translating ? 0x8L : 0x4L;
        dirtyFlags |= translatedTextEmpty ? 0x20L : 0x10L;
        progressBarVisibility = translating ? View.VISIBLE : View.GONE;
        // Example: state Translating with the text still empty gives a VISIBLE progress bar and
        // GONE text. Another state with non-empty text gives GONE progress and VISIBLE text.
        secondTextVisibility = translatedTextEmpty ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.progressBar.setVisibility(progressBarVisibility);
        // The text is set even when hidden, so an old translation is replaced, by null if none is
        // present.
        TextViewBindingAdapter.setText(this.secondText, viewModelTranslatedText);
        this.secondText.setVisibility(secondTextVisibility);
    }
  }
}
