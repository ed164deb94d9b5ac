/*
 * Keeps a top divider view and a country TextView for one layout, each assigned once in the
 * constructor; no observable fields are registered with the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DividerTextBinding extends ViewDataBinding {
  public final View topDivider;

  public final TextView tvCountry;

  public DividerTextBinding(Object _bindingComponent, View _root,
      View topDivider, TextView tvCountry) {
    super(_bindingComponent, _root, 0);
    this.topDivider = topDivider;
    this.tvCountry = tvCountry;
  }
}
