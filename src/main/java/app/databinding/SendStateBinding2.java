/*
 * Holds a MultiLayerImageView and a SendStateView for a video message item, with the message kept
 * in mMessage. No setter is declared here, and 0 observable fields are registered.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.message2.VideoMessage;

import com.lorvavan.chat.module.chat.content.adapter.SendStateView;
import com.lorvavan.chat.ui.widgets.MultiLayerImageView;

public abstract class SendStateBinding2 extends ViewDataBinding {
  public final MultiLayerImageView imageView;

  public final SendStateView sendStateView;

  public VideoMessage mMessage;

  /**
   * sendStateView is passed before imageView, the reverse of the field order.
   */
  public SendStateBinding2(Object _bindingComponent, View _root,
      SendStateView sendStateView, MultiLayerImageView imageView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.sendStateView = sendStateView;
  }
}
