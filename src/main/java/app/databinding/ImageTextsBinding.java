/*
 * Abstract binding base that keeps an icon and three text views supplied by a subclass, with no
 * observable fields tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextsBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView actionText;

  /**
   * Takes the root first and the binding component last, unlike the other bases here, and puts
   * them back in ViewDataBinding's order when calling super.
   */
  public ImageTextsBinding(View root, ImageView iconView, TextView titleText,
      TextView subtitleText, TextView actionText, Object bindingComponent) {
    super(bindingComponent, root, 0);
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }
}
