/*
 * Abstract binding base for a photo picker item that holds a frame, a container and an icon. It
 * also keeps a FileMessage view-model slot that subclasses fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.FileMessage;

public abstract class PhotoPickerBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final ConstraintLayout container;

  public final ImageView icon;

  /**
   * This class itself never reads or writes the view-model slot.
   */
  public FileMessage mViewModel;

  public PhotoPickerBinding(Object _bindingComponent, View _root,
      FrameLayout frame, ConstraintLayout container, ImageView icon) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.container = container;
    this.icon = icon;
  }

  public abstract void setViewModel(FileMessage viewModel);
}
