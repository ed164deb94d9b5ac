/*
 * Abstract binding base for a dialog layout. It keeps confirm and cancel buttons, a close icon,
 * three ConstraintLayouts for content, buttons and root, and four text views for title, message,
 * hint and footer. No variables or observed fields are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding4 extends ViewDataBinding {
  public final Button confirmButton;

  public final Button cancelButton;

  public final ImageView closeIcon;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout buttonLayout;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView hintText;

  public final TextView footerText;

  public DialogBinding4(Object _bindingComponent, View _root,
      Button confirmButton, Button cancelButton, ImageView closeIcon,
      ConstraintLayout contentLayout, ConstraintLayout buttonLayout, ConstraintLayout rootLayout,
      TextView titleText, TextView messageText, TextView hintText, TextView footerText) {
    // Zero observed fields, so no change listeners are set up here. Every view reference is final
    // and fixed at construction.
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.buttonLayout = buttonLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.hintText = hintText;
    this.footerText = footerText;
  }
}
