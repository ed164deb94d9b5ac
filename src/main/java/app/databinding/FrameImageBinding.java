package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a frame layout and an image view. No variables are bound.
 */
public abstract class FrameImageBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final ImageView imageView;

  public FrameImageBinding(Object _bindingComponent, View _root,
      FrameLayout frameLayout, ImageView imageView) {
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
  }
}
