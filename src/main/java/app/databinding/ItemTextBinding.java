/*
 * Holds a list row's title, subtitle, time and badge texts and a divider inside a
 * ConstraintLayout. There are no variables, so 0 observable fields are passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBinding extends ViewDataBinding {
  public final View divider;

  public final ConstraintLayout rootLayout;

  public final TextView badgeText;

  public final TextView subtitleText;

  public final TextView timeText;

  public final TextView titleText;

  /**
   * rootLayout sits among the text arguments, fourth of six, so callers must follow this order
   * rather than the field order.
   */
  public ItemTextBinding(Object _bindingComponent, View _root,
      View divider, TextView titleText, TextView subtitleText, ConstraintLayout rootLayout,
      TextView timeText, TextView badgeText) {
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
    this.timeText = timeText;
    this.badgeText = badgeText;
  }
}
