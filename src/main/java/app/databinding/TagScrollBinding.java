/*
 * Abstract binding base for a horizontally scrolling tag row. It keeps the HorizontalScrollView,
 * an icon, left and right LinearLayouts, and title and subtitle text views, all set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TagScrollBinding extends ViewDataBinding {
  public final HorizontalScrollView scrollView;

  public final ImageView icon;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public TagScrollBinding(Object _bindingComponent, View _root,
      HorizontalScrollView scrollView, ImageView icon, LinearLayout leftLayout,
      LinearLayout rightLayout, TextView titleText, TextView subtitleText) {
    // Passing 0 means no fields are observed, and this class declares no variables.
    super(_bindingComponent, _root, 0);
    this.scrollView = scrollView;
    this.icon = icon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
