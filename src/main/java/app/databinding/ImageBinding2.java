/*
 * Abstract binding base that keeps one ImageView supplied by a subclass; the 0 passed up means no
 * observable fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding2 extends ViewDataBinding {
  public final ImageView imageView;

  public ImageBinding2(Object _bindingComponent, View _root,
      ImageView imageView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
  }
}
