/*
 * Holds the views of a layout built around a WindowsView for the subclasses that construct it: a
 * title and a description text, an icon, a spacer and the container. The super call registers zero
 * observed fields, so nothing here triggers a rebind on its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.show.view.WindowsView;

public abstract class WindowsBinding extends ViewDataBinding {
  public final TextView descriptionText;

  public final ImageView iconView;

  public final ConstraintLayout container;

  public final Space spacer;

  public final TextView titleText;

  public final WindowsView windowsView;

  public WindowsBinding(Object _bindingComponent, View _root,
      TextView descriptionText, ImageView iconView, ConstraintLayout container, Space spacer,
      TextView titleText, WindowsView windowsView) {
    super(_bindingComponent, _root, 0);
    this.descriptionText = descriptionText;
    this.iconView = iconView;
    this.container = container;
    this.spacer = spacer;
    this.titleText = titleText;
    this.windowsView = windowsView;
  }
}
