/*
 * Abstract data-binding base holding a left and a right FrameLayout, stored as given by a subclass
 * that maps the layout; no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DualFrameBinding2 extends ViewDataBinding {
  public final FrameLayout leftContainer;
  public final FrameLayout rightContainer;

  public DualFrameBinding2(Object _bindingComponent, View _root,
      FrameLayout leftContainer, FrameLayout rightContainer) {
    super(_bindingComponent, _root, 0);
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
  }
}
