/*
 * Pairs a RadioButton with a TextView of one layout as final fields, set once in the constructor,
 * with no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RadioTextBinding extends ViewDataBinding {
  public final RadioButton radioButton;

  public final TextView textView;

  public RadioTextBinding(Object _bindingComponent, View _root, RadioButton radioButton,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.radioButton = radioButton;
    this.textView = textView;
  }
}
