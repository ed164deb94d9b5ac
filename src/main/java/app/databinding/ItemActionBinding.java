/*
 * Holds the action, footer, title and subtitle texts of an item row, a divider and a spacer. It
 * also holds a click listener variable that a generated subclass sets through setClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemActionBinding extends ViewDataBinding {
  public final TextView actionText;

  public final View divider;

  public final TextView footerText;

  public final View spacer;

  public final TextView subtitleText;

  public final TextView titleText;

  public View.OnClickListener mClickListener;

  /**
   * View arguments follow layout order, with footerText and subtitleText before divider and
   * spacer, which differs from the field order.
   */
  public ItemActionBinding(Object _bindingComponent, View _root,
      TextView actionText, TextView footerText, TextView subtitleText, View divider, View spacer,
      TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.actionText = actionText;
    this.divider = divider;
    this.footerText = footerText;
    this.spacer = spacer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
