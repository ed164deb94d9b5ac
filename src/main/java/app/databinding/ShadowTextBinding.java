/*
 * Exposes a title text, a sub text, an action text and a ShadowLayout of one layout as final
 * fields, set once in the constructor, with no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class ShadowTextBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ShadowLayout shadowLayout;

  public final TextView subText;

  public final TextView actionText;

  public ShadowTextBinding(Object _bindingComponent, View _root, TextView titleText,
      ShadowLayout shadowLayout, TextView subText, TextView actionText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.shadowLayout = shadowLayout;
    this.subText = subText;
    this.actionText = actionText;
  }
}
