/*
 * Abstract binding base holding one ShimmerFrameLayout supplied by a subclass; no observable
 * fields are tracked, so field changes never cause a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ShimmerBinding extends ViewDataBinding {
  public final com.lorvavan.chat.ui.widgets.ShimmerFrameLayout shimmerLayout;

  public ShimmerBinding(Object _bindingComponent, View _root,
      com.lorvavan.chat.ui.widgets.ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, 0);
    this.shimmerLayout = shimmerLayout;
  }
}
