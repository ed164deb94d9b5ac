/*
 * Holds one TextView, fixed at construction; ContentTextViewBinding supplies it from its content
 * slot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding2 extends ViewDataBinding {
  public final TextView textView;

  public TextBinding2(Object _bindingComponent, View _root, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
}
