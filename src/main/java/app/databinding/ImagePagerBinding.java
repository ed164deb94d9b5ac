/*
 * Holds a ViewPager with a left and a right image view. The layout has no variables, so only the
 * view references are kept and no observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ImagePagerBinding extends ViewDataBinding {
  public final ImageView leftImage;

  public final ImageView rightImage;

  public final ViewPager viewPager;

  public ImagePagerBinding(Object _bindingComponent, View _root,
      ImageView leftImage, ImageView rightImage, ViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.viewPager = viewPager;
  }
}
