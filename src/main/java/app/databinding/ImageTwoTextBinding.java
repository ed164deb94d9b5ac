/*
 * Keeps an ImageView and two TextViews, content and description, for one layout, each assigned
 * once in the constructor. The zero passed up means the binding tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTwoTextBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView tvContent;

  public final TextView tvDescription;

  public ImageTwoTextBinding(Object _bindingComponent, View _root,
      ImageView imageView, TextView tvContent, TextView tvDescription) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.tvContent = tvContent;
    this.tvDescription = tvDescription;
  }
}
