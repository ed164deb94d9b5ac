/*
 * Abstract binding base holding a container, a content layout and a MultiLayerImageView, plus a
 * selected flag that is set through setSelected.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.MultiLayerImageView;

public abstract class MultiLayerBinding2 extends ViewDataBinding {
  public final FrameLayout container;

  public final LinearLayout content;

  public final MultiLayerImageView layerImage;

  public boolean selected;

  public MultiLayerBinding2(Object _bindingComponent, View _root,
      FrameLayout container, LinearLayout content, MultiLayerImageView layerImage) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.content = content;
    this.layerImage = layerImage;
  }

  /**
   * Subclasses implement this; the base itself applies the flag to none of its views.
   */
  public abstract void setSelected(boolean selected);
}
