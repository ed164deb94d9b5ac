/*
 * Abstract binding base that keeps a FrameLayout container, an icon and five text views supplied
 * by a subclass; it declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView nameText;

  public final TextView timeText;

  public final TextView countText;

  public final TextView statusText;

  public InfoPanelBinding(Object _bindingComponent, View _root,
      FrameLayout container, ImageView icon, TextView titleText, TextView nameText,
      TextView timeText, TextView countText, TextView statusText) {
    // The 0 is the number of observable fields ViewDataBinding tracks for change callbacks, so no
    // field change here ever triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.icon = icon;
    this.titleText = titleText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
    this.statusText = statusText;
  }
}
