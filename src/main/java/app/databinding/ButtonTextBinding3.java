/*
 * Holds direct references to an icon, a title text, a sub text and an action button of one layout,
 * each final and set once, with 0 passed to ViewDataBinding because nothing is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding3 extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView titleText;

  public final Button actionButton;

  public final TextView subText;

  public ButtonTextBinding3(Object _bindingComponent, View _root, ImageView iconView,
      TextView titleText, Button actionButton, TextView subText) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subText = subText;
  }
}
