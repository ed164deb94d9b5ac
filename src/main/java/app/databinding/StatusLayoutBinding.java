/*
 * Holds the views of a status layout: a container, an overlay, an icon, a title, a subtitle and a
 * bottom area. The constructor stores them as final fields, and subclasses supply the found views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusLayoutBinding extends ViewDataBinding {
  public final FrameLayout container;
  public final FrameLayout overlay;
  public final ImageView iconView;
  public final TextView titleView;
  public final TextView subtitleView;
  public final LinearLayout bottomLayout;
  public StatusLayoutBinding(Object _bindingComponent, View _root,
      FrameLayout container, FrameLayout overlay, ImageView iconView, TextView titleView,
      TextView subtitleView, LinearLayout bottomLayout) {
    // Zero is the count of observable local fields, so this binding watches none.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.overlay = overlay;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.bottomLayout = bottomLayout;
  }
}
