/*
 * Holds the single text view of a layout for the subclasses that construct it, and registers no
 * observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding3 extends ViewDataBinding {
  public final TextView textView;

  public TextBinding3(Object _bindingComponent, View _root,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
}
