/*
 * Holds the views of a clickable card: title, subtitle and price texts, an overlay and a badge. It
 * also holds a click listener variable whose setter a generated subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableCardBinding extends ViewDataBinding {
  public final ConstraintLayout cardLayout;

  public final View overlayView;

  public final View badgeView;

  public final TextView priceText;

  public final TextView subtitleText;

  public final TextView titleText;

  public View.OnClickListener mClickListener;

  /**
   * Arguments come in layout order, with overlayView first and cardLayout second, which is not the
   * field order. Because two slots are View and three are TextView, a positional mix-up among them
   * still compiles.
   */
  public ClickableCardBinding(Object _bindingComponent, View _root,
      View overlayView, ConstraintLayout cardLayout, TextView titleText, TextView subtitleText,
      TextView priceText, View badgeView) {
    super(_bindingComponent, _root, 0);
    this.overlayView = overlayView;
    this.cardLayout = cardLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.badgeView = badgeView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
