/*
 * Holds fixed references to a frame and an image view from one inflated layout, plus a public
 * StickerMessage model slot that subclasses can read when they bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.StickerMessage;

public abstract class AvatarFrameBinding extends ViewDataBinding {

  public StickerMessage mModel;


  @NonNull
   public final FrameLayout frame;


  @NonNull
   public final ImageView image;

  public AvatarFrameBinding(Object _bindingComponent, View _root, @NonNull FrameLayout frame, @NonNull ImageView image) {
    // Passes 0 as the observed-field count, so no change-tracking slots are reserved.
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.image = image;
  }
}
