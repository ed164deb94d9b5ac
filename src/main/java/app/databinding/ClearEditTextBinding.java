/*
 * Holds the ClearEditText input and a submit TextView of one layout, both fixed at construction;
 * the zero passed up means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.ClearEditText;

public abstract class ClearEditTextBinding extends ViewDataBinding {
  public final ClearEditText inputView;

  public final TextView submitView;

  public ClearEditTextBinding(Object _bindingComponent, View _root,
      ClearEditText inputView, TextView submitView) {
    super(_bindingComponent, _root, 0);
    this.inputView = inputView;
    this.submitView = submitView;
  }
}
