/*
 * Holds an ImageView, a MultiLayerImageView and a TextView of one layout plus an expanded flag.
 * The flag defaults to false until setExpanded in a concrete subclass, or a direct assignment,
 * changes it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.MultiLayerImageView;

public abstract class MultiLayerBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final MultiLayerImageView layerImageView;

  public final TextView textView;

  public boolean mExpanded;

  public MultiLayerBinding(Object _bindingComponent, View _root, ImageView imageView,
      MultiLayerImageView layerImageView, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.layerImageView = layerImageView;
    this.textView = textView;
  }

  public abstract void setExpanded(boolean expanded);
}
