/*
 * Holds the views of an image crop screen: back and confirm images, the image being cropped and a
 * CropView. It also holds an activity variable whose setter a generated subclass provides.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.camera.CropView;
import com.lorvavan.chat.module.camera.ImageCropActivity;

public abstract class ImageCropBinding extends ViewDataBinding {
  public final ImageView backImage;

  public final ImageView confirmImage;

  public final ImageView imageView;

  public final CropView cropView;

  public ImageCropActivity mActivity;

  /**
   * cropView is passed before imageView, the reverse of the field order.
   */
  public ImageCropBinding(Object _bindingComponent, View _root,
      ImageView backImage, ImageView confirmImage, CropView cropView, ImageView imageView) {
    super(_bindingComponent, _root, 0);
    this.backImage = backImage;
    this.confirmImage = confirmImage;
    this.imageView = imageView;
    this.cropView = cropView;
  }

  public abstract void setActivity(ImageCropActivity activity);
}
