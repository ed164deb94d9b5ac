/*
 * Keeps six views of one overlay layout: an image, a plain overlay View, a frame container, the
 * ConstraintLayout named rootLayout and two texts. Each is final and set once by the constructor,
 * which passes 0 local fields to ViewDataBinding because nothing here is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final View overlayView;

  public final FrameLayout frameContainer;

  public final ConstraintLayout rootLayout;

  public final TextView firstText;

  public final TextView secondText;

  public OverlayBinding(Object _bindingComponent, View _root, ImageView imageView,
      View overlayView, FrameLayout frameContainer, ConstraintLayout rootLayout, TextView firstText,
      TextView secondText) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.overlayView = overlayView;
    this.frameContainer = frameContainer;
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
