/*
 * Exposes a divider view, a FrameLayout container and a TextView of one layout as final fields,
 * set once in the constructor, so callers reach them without id lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding4 extends ViewDataBinding {
  public final View dividerView;

  public final FrameLayout container;

  public final TextView textView;

  public FrameTextBinding4(Object _bindingComponent, View _root, View dividerView,
      FrameLayout container, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.dividerView = dividerView;
    this.container = container;
    this.textView = textView;
  }
}
