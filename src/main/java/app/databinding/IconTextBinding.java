/*
 * Holds an icon, a LinearLayout base and two texts for one layout. The constructor takes the root
 * first and the binding component last, and its parameter order differs from the other bindings
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
  public final ImageView ivIcon;

  public final LinearLayout linearBase;

  public final TextView tvLabel;

  public final TextView tvRight;

  public IconTextBinding(View _root, ImageView ivIcon, LinearLayout linearBase,
      TextView tvLabel, TextView tvRight, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
    this.linearBase = linearBase;
    this.tvRight = tvRight;
  }
}
