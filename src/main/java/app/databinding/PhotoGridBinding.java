/*
 * Base binding that holds final references to a frame and three rounded image views from one
 * layout, assigned once in the constructor. It declares no bindable variables, so there is nothing
 * to bind beyond these views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class PhotoGridBinding extends ViewDataBinding {

  @NonNull
   public final FrameLayout frame;


  @NonNull
   public final RoundedImageView imageOne;


  @NonNull
   public final RoundedImageView imageTwo;


  @NonNull
   public final RoundedImageView imageThree;

  public PhotoGridBinding(Object _bindingComponent, View _root, @NonNull FrameLayout frame, @NonNull RoundedImageView imageOne, @NonNull RoundedImageView imageTwo, @NonNull RoundedImageView imageThree) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
  }
}
