/*
 * Holds a text row's container, left and right images and text view for a concrete subclass. The
 * zero passed to the superclass means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {
  public final LinearLayout container;
  public final ImageView leftImage;
  public final ImageView rightImage;
  public final TextView textView;

  public LinearTextBinding(Object _bindingComponent, View _root, ImageView leftImage,
      ImageView rightImage, LinearLayout container, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.container = container;
    this.textView = textView;
  }
}
