/*
 * Holds a button, an icon, and title and subtitle texts. The layout has no variables, so the class
 * only keeps the references and passes 0 observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView iconImage;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The subtitle comes before the title in this parameter list.
   */
  public ButtonTextBinding(Object _bindingComponent, View _root,
      Button button, ImageView iconImage, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
