/*
 * Holds the image view and the rounded avatar view of a layout for the subclasses that construct
 * it; the super call registers zero observed fields, so nothing here is watched for changes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarBinding2 extends ViewDataBinding {
  public final RoundedImageView avatarView;

  public final ImageView imageView;

  public AvatarBinding2(Object _bindingComponent, View _root,
      ImageView imageView, RoundedImageView avatarView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.avatarView = avatarView;
  }
}
