/*
 * Holds the eight views of a support prompt layout for a concrete subclass: two images, title,
 * subtitle and button texts, a frame, the support view and the root layout. The zero passed to the
 * superclass means no observable fields are tracked. No variables are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.billing.ui.support.ShowSupportView;

public abstract class ShowSupportBinding2 extends ViewDataBinding {
  public final ImageView imageView;
  public final ShowSupportView supportView;
  public final ImageView iconView;
  public final TextView buttonView;
  public final TextView subtitleView;
  public final FrameLayout container;
  public final TextView titleView;
  public final ConstraintLayout rootLayout;

  public ShowSupportBinding2(Object _bindingComponent, View _root, ImageView imageView,
      TextView titleView, TextView subtitleView, ImageView iconView, FrameLayout container,
      ShowSupportView supportView, TextView buttonView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.container = container;
    this.supportView = supportView;
    this.buttonView = buttonView;
    this.rootLayout = rootLayout;
  }
}
